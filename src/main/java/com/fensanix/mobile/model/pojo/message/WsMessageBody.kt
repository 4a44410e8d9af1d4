/*
 * Request body pairing a chat and a client with their outgoing messages.
 */
package com.fensanix.mobile.model.pojo.message

import com.google.gson.annotations.SerializedName

data class WsMessageBody(
    @SerializedName("chat_id") val chatId: Long,
    @SerializedName("client_id") val clientId: Long,
    @SerializedName("messages") val messages: List<WsMessage> = emptyList()
) {
    companion object {
        @JvmStatic
        fun create(chatId: Long, clientId: Long, fromId: Long): WsMessageBody {
            // For example, create(5, 7, 9) gives chatId 5, clientId 7 and one WsMessage with
            // fromId 9.
            return WsMessageBody(chatId, clientId, mutableListOf<WsMessage>().apply {
                add(WsMessage(fromId = fromId))
            })
        }
    }
}
