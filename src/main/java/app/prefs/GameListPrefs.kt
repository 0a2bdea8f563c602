package app.prefs

import android.content.Context

/**
 * The app's "game_centre" preferences, keyed by the GameListKey names. Lists are stored
 * comma-separated, as getInstalledAppData reads them.
 */
object GameListPrefs {
    enum class GameListKey {
        INSTALLED_GAME_LIST, INSTALLED_APPS_CHECKED, ANDROID_ID, FCM_TOKEN, USER_NAME, USER_IMAGE
    }

    private fun prefs(context: Context) = context.getSharedPreferences("game_centre", Context.MODE_PRIVATE)

    fun getList(context: Context, key: GameListKey): ArrayList<String> =
        getString(context, key).split(",").map { it.trim() }.filterTo(ArrayList()) { it.isNotBlank() }

    fun saveList(context: Context, key: GameListKey, list: List<String>) =
        putString(context, key, list.joinToString(","))

    fun putString(context: Context, key: GameListKey, value: String?) =
        prefs(context).edit().putString(key.name, value).apply()

    fun getString(context: Context, key: GameListKey, default: String = ""): String =
        prefs(context).getString(key.name, default) ?: default
}
