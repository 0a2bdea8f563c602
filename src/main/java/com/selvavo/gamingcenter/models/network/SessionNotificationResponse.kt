/*
 * Wraps an Int statusCode together with a SessionNotificationBody, which holds the notification
 * and its interval.
 */
package com.selvavo.gamingcenter.models.network

data class SessionNotificationResponse(
    var statusCode: Int,
    var body: SessionNotificationBody
)
