/*
 * Carries one chat message as nullable fields, each defaulting to null.
 */
package com.selvavo.gamingcenter.models.network

data class ChatMessage(
    var uid: String? = null,
    var name: String? = null,

    var message: String? = null,
    var channel: String? = null,
    var timestamp: Long? = null
) {
    fun isValid(): Boolean {
        // Empty strings fail like null; timestamp is not checked.
        return !(uid.isNullOrEmpty() || name.isNullOrEmpty() ||
                message.isNullOrEmpty() || channel.isNullOrEmpty())
    }
}
