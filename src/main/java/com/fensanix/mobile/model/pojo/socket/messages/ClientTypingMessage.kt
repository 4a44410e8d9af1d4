/*
 * Gson-mapped socket payload with a client's typing state in a chat, identified by chat, client
 * and client session; typing is an Int.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class ClientTypingMessage(
    @SerializedName("chat_id")
    val chatId: Long,
    @SerializedName("client_id")
    val clientId: Long,
    @SerializedName("client_session_id")
    val clientSessionId: String,
    @SerializedName("typing")
    val typing: Int
) : SocketMessage()
