/*
 * Holds the state for a main screen: app-list adapters, user profile fields, usage-hour texts and
 * an update view model. prepareInstalledAppAdapter loads installed-app data on an IO thread, then
 * replaces the installedApps list on the main thread and sets hasInstalledApps.
 */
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

class MainActivityVM : ViewModel() {
    @JvmField val toastMessage = MutableLiveData<Int>()
    @JvmField val recommendedApps = AppListAdapter(false)
    @JvmField val topApps = AppListAdapter(false)
    /**
     * topGames is the only adapter built with true; the other four share the false setting.
     */
    @JvmField val topGames = AppListAdapter(true)
    @JvmField val installedApps = AppListAdapter(false)
    /**
     * Starts false and is shared with addableApps, so that adapter reads this same instance.
     */
    @JvmField val gameAdded: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField val addableApps: SelectAppsAdapter =
        SelectAppsAdapter(gameAdded)
    /**
     * Stays false until prepareInstalledAppAdapter finishes; an empty query result keeps it false.
     */
    @JvmField val hasInstalledApps: ObservableBoolean = ObservableBoolean(false)
    @JvmField val nameInput: MutableLiveData<String> = MutableLiveData()
    @JvmField val userName = MutableLiveData("Your Name")
    @JvmField val avatarUri: MutableLiveData<Uri?> = MutableLiveData()
    @JvmField val bannerUri: MutableLiveData<Uri?> = MutableLiveData()
    @JvmField val totalHoursText = ObservableField("0\nHRS")
    @JvmField val playedHoursText = ObservableField("0 HRS PLAYED")
    @JvmField val updater: UpdateViewModel = UpdateViewModel()

    /**
     * The lint check is suppressed because the whole list is replaced, so a full-dataset notify is
     * used.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun prepareInstalledAppAdapter(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // The app list is loaded off the main thread, the adapter is updated on it
                val queried = withContext(Dispatchers.IO) {
                    getInstalledAppData(context)
                }
                val hasApps = queried.isNotEmpty()
                hasInstalledApps.set(hasApps)
                // Clearing before addAll keeps repeated calls from duplicating entries; notifying
                // last lets the adapter redraw only once the list is complete.
                installedApps.apps.clear()
                installedApps.apps.addAll(queried)
                installedApps.notifyDataSetChanged()
            }
        }
    }
}
