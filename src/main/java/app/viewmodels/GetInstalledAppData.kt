/*
 * Builds the list of saved games that are still installed, using the package names stored in the
 * "game_centre" preferences. Each game gets its label and icon. A null context gives an empty
 * list.
 */
package app.viewmodels

import android.content.Context
import app.info.AppInfoUtils
import app.prefs.GameListPrefs
import com.selvavo.gamingcenter.models.network.GameCenterDataResponse

suspend fun getInstalledAppData(
    context: Context?,
): MutableList<GameCenterDataResponse.App> {

    val key = GameListPrefs.GameListKey.INSTALLED_GAME_LIST
    val installedGameList = ArrayList<String>()
    if (context != null) {
        // Saved as a comma separated list of package names
        val savedList = context.getSharedPreferences("game_centre", Context.MODE_PRIVATE).getString(key.name, "")
        for (item in (savedList ?: "").split(",")) {
            val pkg = item.trim()
            // Skips the empty items that come from an empty preference, doubled commas or a
            // trailing comma. Duplicate names are kept.
            if (pkg.isBlank())
                continue
            installedGameList.add(pkg)
        }
    }
    val appList = mutableListOf<GameCenterDataResponse.App>()

    for (game in installedGameList) {
        // Drops packages that were saved earlier but have since been uninstalled.
        if (!AppInfoUtils.isAppInstalled(context, game))
            continue

        appList.add(
            GameCenterDataResponse.App(
                AppInfoUtils.getAppName(context, game),
                game,
                null,
                null,
                AppInfoUtils.getAppIcon(context, game)
            )
        )
    }

    return appList
}
