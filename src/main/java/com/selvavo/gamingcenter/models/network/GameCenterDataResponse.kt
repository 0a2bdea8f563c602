/*
 * Holds three nullable app lists, a top banner's image and click URLs, and the latest version's
 * code, MD5 and URL.
 */
package com.selvavo.gamingcenter.models.network

import android.graphics.drawable.Drawable

data class GameCenterDataResponse(
    var topAppsPlayStore: List<App>? = null,
    var topAppsPrimeOS: List<App>? = null,
    var recommendedApps: List<App>? = null,
    var topBannerImageUrl: String? = null,
    var topBannerClickUrl: String? = null,
    var latestVersionCode: Int? = null,
    var latestVersionMd5: String? = null,
    var latestVersionUrl: String? = null
) {
    /**
     * Each entry of the app lists; drawable holds an Android Drawable object, unlike the string
     * fields.
     */
    data class App(

        var title: String? = null,
        var packageName: String? = null,
        var iconUrl: String? = null,
        var linkToOpen: String? = null,
        var drawable: Drawable? = null
    )
}
