/*
 * Socket message holding one chat message's two identifiers (numeric msg_id and string msg_uuid),
 * its text, creation timestamp, widget ID and optional media, each read by Gson from the JSON key
 * in its SerializedName.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.message.Media
import com.fensanix.mobile.model.pojo.socket.SocketMessage

/**
 * media is the only nullable field here, so a message with no media object still maps.
 */
data class ClientMessage(

    @field:SerializedName("chat_id")
    val chatId: Long,

    @field:SerializedName("client_id")
    val clientId: Long,

    @field:SerializedName("client_session_id")
    val clientSessionId: String,

    @field:SerializedName("created_ts")
    val createdTs: Long,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("msg_id")
    val msgId: Long,

    @field:SerializedName("msg_uuid")
    val msgUuid: String,

    @field:SerializedName("widget_id")
    val widgetId: Long,

    @field:SerializedName("media")
    val media: Media?

) : SocketMessage()
