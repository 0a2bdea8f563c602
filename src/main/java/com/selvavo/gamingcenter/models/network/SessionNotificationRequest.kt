/*
 * Carries a single mutable Int, last_notification_id.
 */
package com.selvavo.gamingcenter.models.network

data class SessionNotificationRequest(
    var last_notification_id : Int
)
