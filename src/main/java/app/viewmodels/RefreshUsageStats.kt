/*
 * Computes a game's total, today and average play time on the IO dispatcher, one after another.
 * Each value is then written as a labelled "HRS" string into the view model's observable text
 * fields.
 */
package app.viewmodels

import app.info.TimeFormatter
import app.usage.UsageStatsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshUsageStats(
    gameDetailsViewModel: GameActivityViewModel,
    usageStatsQuery: UsageStatsQuery
) {
    val total = withContext(Dispatchers.IO) { gameTotalPlayedMs(gameDetailsViewModel, usageStatsQuery) }
    val today = withContext(Dispatchers.IO) { gameTodayPlayedMs(gameDetailsViewModel, usageStatsQuery) }
    val avg   = withContext(Dispatchers.IO) { gameAvgPlayedMs(gameDetailsViewModel, usageStatsQuery) }


    // These fields are set back on the caller's dispatcher, because each withContext has returned
    // by this point.
    gameDetailsViewModel.textAvgUsage.set("AVG\n${TimeFormatter.format(avg)} HRS")

    gameDetailsViewModel.textTodayUsage.set("TODAY\n${TimeFormatter.format(today)} HRS")

    gameDetailsViewModel.textTotalUsage.set("TOTAL\n${TimeFormatter.format(total)} HRS")


}
