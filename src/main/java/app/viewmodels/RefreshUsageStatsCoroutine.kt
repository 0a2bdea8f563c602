/*
 * Sums game play time on an IO thread, then divides it by the days since first open. It writes a
 * per-day average and a running total, in hours, into the two text fields bound to the UI.
 */
package app.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.usage.UsageStatsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

fun MainActivityVM.refreshUsageStats(usageStats: UsageStatsQuery, appContext: Context?) {
    viewModelScope.launch {
        val totalMs = withContext(Dispatchers.IO) {
            allGamesPlayedMs(usageStats)
        }
        // With no context or no stored value, the start is ten seconds ago, so the day count falls
        // below one and is raised to 1.0.
        val firstOpenTs = appContext
            ?.getSharedPreferences("game_centre", Context.MODE_PRIVATE)
            ?.getLong("FIRST_OPEN_TS", System.currentTimeMillis() - 10_000L)
            ?: (System.currentTimeMillis() - 10_000L)
        // Days since first launch, counted as at least one day
        val daysSinceInstall =
            ((System.currentTimeMillis() - firstOpenTs) / 86_400_000.0).coerceAtLeast(1.0)
        Timber.d("debugstats total time = $totalMs start time = $firstOpenTs days = $daysSinceInstall")
        // Example: 7,200,000 ms over 4.0 days gives 1,800,000 ms, shown as "0.50".
        val averageUsageMs = (totalMs / daysSinceInstall).toLong()
        // Under one second the text is a plain "0"; String.format uses the default locale, so the
        // decimal mark may be a comma.
        val averageHoursValue = if (averageUsageMs < 1_000) {
            "0"
        } else {
            String.format("%.2f", averageUsageMs.toDouble() / 3_600_000)
        }
        totalHoursText.set("$averageHoursValue\nHRS")
        val totalHoursValue = if (totalMs < 1_000) {
            "0"
        } else {
            String.format("%.2f", totalMs.toDouble() / 3_600_000)
        }
        playedHoursText.set("$totalHoursValue HRS PLAYED")
    }
}
