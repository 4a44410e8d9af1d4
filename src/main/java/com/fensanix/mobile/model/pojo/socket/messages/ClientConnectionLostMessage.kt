/*
 * Socket message with the same three Gson-mapped fields as AcceptOkMessage: chat ID, client ID and
 * client session ID.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class ClientConnectionLostMessage(

    @field:SerializedName("chat_id")
    val chatId: Long,

    @field:SerializedName("client_id")
    val clientId: Long,

    @field:SerializedName("client_session_id")
    val clientSessionId: String

) : SocketMessage()
