package messaging

import android.content.Context
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Once the server has the FCM token, stores FCM_REGISTERED_FOR_BROADCAST so it is sent once. */
class TokenRegistrationCallback(private val context: Context?) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            context?.getSharedPreferences("game_centre", Context.MODE_PRIVATE)?.edit()
                ?.putBoolean("FCM_REGISTERED_FOR_BROADCAST", true)?.apply()
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Timber.e(t, "FCM token registration failed")
    }
}
