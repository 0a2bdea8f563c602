/*
 * Holds a package name with nullable flags for game and fullscreen marking.
 */
package com.selvavo.gamingcenter.models.network

data class GameDetectorResponse(
    var packageName: String? = null,
    var markAsGame: Boolean? = null,
    var markFullscreen: Boolean? = null,
)
