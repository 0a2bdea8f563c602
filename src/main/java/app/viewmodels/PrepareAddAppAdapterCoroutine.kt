/*
 * Loads addable-app data on an IO thread and swaps it into addableApps, whose adapter shares
 * gameAdded with MainActivityVM.
 */
package app.viewmodels

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

/**
 * Fills addableApps, not recommendedApps, replacing its whole list on the main thread.
 */
fun MainActivityVM.prepareAddAppAdapter(context: Context) {
    viewModelScope.launch {
        withContext(Dispatchers.Main) {
            val queried = withContext(Dispatchers.IO) {
                getAddableAppData(context)
            }
            // Clearing first makes each call a full replacement, so a second call with the same
            // apps does not list them twice.
            addableApps.apps.clear()
            addableApps.apps.addAll(queried)
            addableApps.notifyDataSetChanged()
        }
    }
}
