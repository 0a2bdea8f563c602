package app.viewmodels

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.adapters.ChatAdapter
import app.api.RetrofitApiService
import com.selvavo.gamingcenter.models.network.ChatMessage
import com.selvavo.gamingcenter.models.network.ChatRequest
import com.selvavo.gamingcenter.models.network.ChatResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * State of the game screen: the game, the user, the play-time texts, the performance governors
 * and the game's chat (channel = package name, uid = ANDROID_ID).
 */
class GameActivityViewModel : ViewModel() {
    @JvmField var packageName: String? = null
    @JvmField var userId: String? = null
    @JvmField val titleText = MutableLiveData<String>()
    @JvmField val userName = MutableLiveData<String>()
    @JvmField val iconDrawable = MutableLiveData<Drawable?>()
    @JvmField val imageUri = MutableLiveData<Uri?>()
    @JvmField val textTotalUsage = ObservableField("TOTAL\n0 HRS")
    @JvmField val textTodayUsage = ObservableField("TODAY\n0 HRS")
    @JvmField val textAvgUsage = ObservableField("AVG\n0 HRS")
    val cpuGovernors = listOf("performance", "powersave", "ondemand", "conservative", "schedutil", "userspace")
    @JvmField val updater = UpdateViewModel()

    @JvmField val chatOpen = ObservableBoolean(false)
    @JvmField val chatHistory = ChatAdapter()
    @JvmField val messageInput = MutableLiveData("")
    @JvmField val isSending = MutableLiveData(false)

    fun toggleChatOpen() = chatOpen.set(!chatOpen.get())

    /** Sends the typed message; an invalid one (say, empty) is not sent. */
    fun sendMessage(view: View) {
        val message = ChatMessage(userId, userName.value, messageInput.value, packageName)
        if (!message.isValid()) return
        isSending.value = true
        RetrofitApiService.create().sendChat(API_KEY, ChatRequest(RetrofitApiService.CHAT_SEND, userId, null, packageName, null, message))
            .enqueue(object : Callback<ChatResponse> {
                override fun onResponse(call: Call<ChatResponse>, response: Response<ChatResponse>) {
                    isSending.value = false
                    if (response.body()?.success != true) return
                    messageInput.value = ""
                    fetchHistory(true)
                }

                override fun onFailure(call: Call<ChatResponse>, t: Throwable) {
                    isSending.value = false
                    Timber.e(t, "Sending chat message failed")
                }
            })
    }

    /** Fetches the channel's messages: those newer than the last one shown, or the whole history. */
    fun fetchHistory(sinceLast: Boolean) {
        val since = if (sinceLast) chatHistory.messages.lastOrNull()?.timestamp ?: 0L else 0L
        RetrofitApiService.create().sendChat(API_KEY, ChatRequest(RetrofitApiService.CHAT_FETCH, userId, since, packageName))
            .enqueue(object : Callback<ChatResponse> {
                override fun onResponse(call: Call<ChatResponse>, response: Response<ChatResponse>) {
                    val messages = response.body()?.messages ?: return
                    if (!sinceLast) chatHistory.messages.clear()
                    val start = chatHistory.messages.size
                    chatHistory.messages.addAll(messages)
                    chatHistory.notifyItemRangeInserted(start, messages.size)
                }

                override fun onFailure(call: Call<ChatResponse>, t: Throwable) {
                    Timber.e(t, "Fetching chat history failed")
                }
            })
    }

    companion object {
        const val API_KEY = "YOUR_API_KEY"
    }
}
