package app.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapters.AppListAdapter
import app.adapters.SelectAppsAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the adapters and observable state for the main screen. Coroutines launched in
 * viewModelScope are cancelled when this view model is cleared.
 */
class MainActivityVM : ViewModel() {
    val tabIndex = MutableLiveData<Int>()
    val addableApps = AppListAdapter()
    val favoriteApps = AppListAdapter()
    /**
     * The only adapter built with true.
     */
    val selectedApps = AppListAdapter(true)
    val installedApps = AppListAdapter()
    /**
     * Starts false and is shared with addableAppsState, so that adapter reads this same instance.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val addableAppsState: SelectAppsAdapter =
        SelectAppsAdapter(isLoading)
    val hasInstalledApps: ObservableBoolean = ObservableBoolean(false)
    val nameInput: MutableLiveData<String> = MutableLiveData()
    val userName = MutableLiveData("Your Name")
    val avatarUri: MutableLiveData<Uri?> = MutableLiveData()
    val bannerUri: MutableLiveData<Uri?> = MutableLiveData()
    /**
     * The line break puts the value and the unit on separate lines. It shows zero until
     * refreshUsageStats runs.
     */
    val totalHoursText = ObservableField("0\nHRS")
    val playedHoursText = ObservableField("0 HRS PLAYED")
    val updater: UpdateViewModel = UpdateViewModel()

    @SuppressLint("NotifyDataSetChanged")
    fun prepareInstalledAppAdapter(context: Context) {
        viewModelScope.launch {
            // Adapter lists may only change on the main thread.
            withContext(Dispatchers.Main) {
                // The app list is loaded off the main thread, the adapter is updated on it
                val queried = withContext(Dispatchers.IO) {
                    getInstalledAppData(context)
                }
                // An empty query sets the flag false and leaves the list empty.
                val hasApps = queried.isNotEmpty()
                hasInstalledApps.set(hasApps)
                // Clearing and then adding replaces the contents in place. The whole list changes,
                // so the full refresh is needed.
                installedApps.apps.clear()
                installedApps.apps.addAll(queried)
                installedApps.notifyDataSetChanged()
            }
        }
    }
}
