/*
 * Holds a single nullable, mutable token string that defaults to null.
 */
package com.selvavo.gamingcenter.models.network

data class RegisterFcmForBroadcastRequest(
    var fcmToken: String? = null,
)
