package app.viewmodels

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

/**
 * Fills addableAppsState, not addableApps, replacing its whole list on the main thread.
 */
fun MainActivityVM.prepareAddAppAdapter(context: Context) {
    viewModelScope.launch {
        withContext(Dispatchers.Main) {
            val queried = withContext(Dispatchers.IO) {
                AddAppDataContinuation(context)
            }
            addableAppsState.apps.clear()
            addableAppsState.apps.addAll(queried)
            addableAppsState.notifyDataSetChanged()
        }
    }
}
