/*
 * Socket message whose Gson-mapped fields give a chat ID, a client ID and a client session ID,
 * each read from a snake_case JSON key.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class AcceptOkMessage(

    @field:SerializedName("chat_id")
    val chatId: Long,

    @field:SerializedName("client_id")
    val clientId: Long,

    @field:SerializedName("client_session_id")
    val clientSessionId: String

) : SocketMessage()
