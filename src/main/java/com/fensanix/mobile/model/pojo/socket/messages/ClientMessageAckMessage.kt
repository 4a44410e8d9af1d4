/*
 * Socket message listing several message IDs under one chat and client; msg_ids maps to a List, so
 * one frame covers many messages.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class ClientMessageAckMessage(

    @field:SerializedName("chat_id")
    val chatId: Long,

    @field:SerializedName("client_id")
    val clientId: Long,

    @field:SerializedName("msg_ids")
    val msgIds: List<Long>

) : SocketMessage()
