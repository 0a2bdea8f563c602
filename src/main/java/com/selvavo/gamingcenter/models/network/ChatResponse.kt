/*
 * Holds a success flag, a channel and a nullable ChatMessage list.
 */
package com.selvavo.gamingcenter.models.network

data class ChatResponse(
    var success: Boolean? = null,

    var channel: String? = null,
    var messages: ArrayList<ChatMessage>? = null
)
