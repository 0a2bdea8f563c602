/*
 * Pairs one SessionNotificationData with a Long notification_interval, and
 * SessionNotificationResponse carries it as its body.
 */
package com.selvavo.gamingcenter.models.network

data class SessionNotificationBody(
    var notification: SessionNotificationData,
    var notification_interval : Long
)
