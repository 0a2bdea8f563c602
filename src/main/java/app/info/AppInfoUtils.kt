package app.info

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/** Name, icon and presence of an installed package, from the PackageManager. */
object AppInfoUtils {
    fun isAppInstalled(context: Context?, packageName: String): Boolean = try {
        context?.packageManager?.getPackageInfo(packageName, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun getAppName(context: Context?, packageName: String): String? = try {
        context?.packageManager?.let { it.getApplicationLabel(it.getApplicationInfo(packageName, 0)).toString() }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun getAppIcon(context: Context?, packageName: String): Drawable? = try {
        context?.packageManager?.getApplicationIcon(packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
