/*
 * Holds a single nullable, mutable package name that defaults to null.
 */
package com.selvavo.gamingcenter.models.network

data class GameDetectorRequest(
    var packageName: String? = null,
)
