package app.viewmodels

import com.selvavo.gamingcenter.models.network.ChatResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Once the user is registered on the game's chat channel, fetches the channel's history. */
class ChatRegisterCallback(private val viewModel: GameActivityViewModel) : Callback<ChatResponse> {
    override fun onResponse(call: Call<ChatResponse>, response: Response<ChatResponse>) {
        if (response.body()?.success == true) viewModel.fetchHistory(false)
    }

    override fun onFailure(call: Call<ChatResponse>, t: Throwable) {
        Timber.e(t, "Chat registration failed")
    }
}
