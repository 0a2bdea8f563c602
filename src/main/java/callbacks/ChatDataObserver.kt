package callbacks

import androidx.recyclerview.widget.RecyclerView
import com.selvavo.gamingcenter.activities.GameActivity

/** Keeps the game screen's chat scrolled to the newest message. */
class ChatDataObserver(private val activity: GameActivity) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = scrollToNewest()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = scrollToNewest()

    private fun scrollToNewest() {
        val count = activity.viewModel.chatHistory.itemCount
        if (count > 0) activity.binding.chatBinding.recyclerView.scrollToPosition(count - 1)
    }
}
