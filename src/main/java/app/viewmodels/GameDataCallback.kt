package app.viewmodels

import androidx.lifecycle.MutableLiveData
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Posts the game centre data to the game screen, or null on failure. */
class GameDataCallback(private val liveData: MutableLiveData<GameCenterDataResponse>) : Callback<GameCenterDataResponse> {
    override fun onResponse(call: Call<GameCenterDataResponse>, response: Response<GameCenterDataResponse>) {
        liveData.value = response.body()
    }

    override fun onFailure(call: Call<GameCenterDataResponse>, t: Throwable) {
        liveData.value = null
    }
}
