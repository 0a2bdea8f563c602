package callbacks

import com.selvavo.gamingcenter.models.network.GameDetectorResponse
import com.selvavo.gamingcenter.services.CheckInstalledAppsWorker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Marks an installed package as a game when the server says it is one. */
class InstalledAppsCallback(private val worker: CheckInstalledAppsWorker) : Callback<GameDetectorResponse> {
    override fun onResponse(call: Call<GameDetectorResponse>, response: Response<GameDetectorResponse>) {
        val body = response.body() ?: return
        val packageName = body.packageName
        if (body.markAsGame == true && packageName != null) worker.markAsGame(packageName)
    }

    override fun onFailure(call: Call<GameDetectorResponse>, t: Throwable) {
        Timber.e(t, "Game detection failed")
    }
}
