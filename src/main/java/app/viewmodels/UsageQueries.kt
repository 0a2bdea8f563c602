package app.viewmodels

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.info.AppInfoUtils
import app.prefs.GameListPrefs
import app.usage.UsageStatsQuery
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse

/** Play time of all games, in ms. */
fun allGamesPlayedMs(query: UsageStatsQuery): Long = query.totalPlayedMs(null)

/** Play time of the screen's game, in ms. */
fun gameTotalPlayedMs(viewModel: GameActivityViewModel, query: UsageStatsQuery): Long =
    query.totalPlayedMs(viewModel.packageName.orEmpty())

/** Today's play time of the screen's game, in ms. */
fun gameTodayPlayedMs(viewModel: GameActivityViewModel, query: UsageStatsQuery): Long =
    query.getRecordGivenPackage(viewModel.packageName.orEmpty())?.timePlayedMs ?: 0L

/** The game's play time per day since the first open, in ms, the days counted as the sidebar counts them. */
fun gameAvgPlayedMs(viewModel: GameActivityViewModel, query: UsageStatsQuery): Long {
    val firstOpenTs = query.context.getSharedPreferences("game_centre", Context.MODE_PRIVATE)
        .getLong("FIRST_OPEN_TS", System.currentTimeMillis() - 10_000L)
    val days = ((System.currentTimeMillis() - firstOpenTs) / 86_400_000.0).coerceAtLeast(1.0)
    return (gameTotalPlayedMs(viewModel, query) / days).toLong()
}

/** The launchable apps that are not this app and not already in INSTALLED_GAME_LIST. */
fun getAddableAppData(context: Context): List<GameCenterDataResponse.App> {
    val added = GameListPrefs.getList(context, GameListPrefs.GameListKey.INSTALLED_GAME_LIST)
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    return context.packageManager.queryIntentActivities(launcher, PackageManager.MATCH_ALL)
        .map { it.activityInfo.packageName }
        .distinct()
        .filter { it != context.packageName && it !in added }
        .map { GameCenterDataResponse.App(AppInfoUtils.getAppName(context, it), it, null, null, AppInfoUtils.getAppIcon(context, it)) }
}
