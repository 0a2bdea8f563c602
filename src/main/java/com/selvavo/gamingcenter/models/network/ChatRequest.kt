/*
 * Bundles one chat request's fields, each nullable, optionally nesting a ChatMessage.
 */
package com.selvavo.gamingcenter.models.network

data class ChatRequest(
    var type: Int? = null,
    var uid: String? = null,
    var since: Long? = null,
    var channel: String? = null,
    var fcmToken: String? = null,

    var message: ChatMessage? = null
)
