/*
 * Holds one notification's image URL, title, body text, link URL, heads_up flag and Int id.
 */
package com.selvavo.gamingcenter.models.network

data class SessionNotificationData (
    var imageUrl: String,
    var title: String,
    var body: String,
    var url : String,
    var heads_up: Boolean,
    var id : Int
)
