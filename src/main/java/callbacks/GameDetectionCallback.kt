package callbacks

import com.selvavo.gamingcenter.models.network.GameDetectorResponse
import com.selvavo.gamingcenter.services.AppInstallListenerService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Marks the newly installed package as a game when the server says it is one. */
class GameDetectionCallback(
    private val service: AppInstallListenerService,
    private val packageName: String
) : Callback<GameDetectorResponse> {
    override fun onResponse(call: Call<GameDetectorResponse>, response: Response<GameDetectorResponse>) {
        if (response.body()?.markAsGame == true) service.markAsGame(packageName)
    }

    override fun onFailure(call: Call<GameDetectorResponse>, t: Throwable) {
        Timber.e(t, "Game detection failed for %s", packageName)
    }
}
