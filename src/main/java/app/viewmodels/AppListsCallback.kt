package app.viewmodels

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fills the main screen's server lists (recommended, top Play Store, top PrimeOS in the sidebar)
 * and posts the response, or null on failure.
 */
class AppListsCallback(
    private val liveData: MutableLiveData<GameCenterDataResponse?>,
    private val viewModel: MainActivityVM
) : Callback<GameCenterDataResponse> {
    @SuppressLint("NotifyDataSetChanged")
    override fun onResponse(call: Call<GameCenterDataResponse>, response: Response<GameCenterDataResponse>) {
        val data = response.body()
        if (data != null) {
            for ((adapter, apps) in listOf(
                viewModel.recommendedApps to data.recommendedApps,
                viewModel.topApps to data.topAppsPlayStore,
                viewModel.topGames to data.topAppsPrimeOS
            )) {
                adapter.apps.clear()
                adapter.apps.addAll(apps.orEmpty())
                adapter.notifyDataSetChanged()
            }
        }
        liveData.value = data
    }

    override fun onFailure(call: Call<GameCenterDataResponse>, t: Throwable) {
        liveData.value = null
    }
}
