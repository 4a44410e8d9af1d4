/*
 * Gson-mapped socket payload giving the delivery state of a client message, with most ids
 * nullable. The raw status stays private and is read through status, which turns null into the
 * empty string. isUnknownState then checks that value against the four known constants.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

/**
 * state of client msg
 */
data class MessageStateMessage(
    @SerializedName("private_id")
    val privateId: String?,
    @SerializedName("agent_id")
    val agentId: Long?,
    @SerializedName("channel_type")
    val channelType: String?,
    @SerializedName("chat_id")
    val chatId: Long,
    @SerializedName("client_session_id")
    val clientSessionId: String?,
    @SerializedName("created_ts")
    val createdTs: Long,
    @SerializedName("msg_id")
    val msgId: Long?,
    @SerializedName("site_id")
    val siteId: Long?,
    @SerializedName("status")
    @Status private val _status: String? = STATUS_NEW,
    @SerializedName("widget_id")
    val widgetId: Long?
) : SocketMessage() {
    /**
     * Null and absent statuses both read as STATUS_NEW here, because that constant is the empty
     * string.
     */
    @get:Status
    val status: String get() = _status.orEmpty()

    /**
     * This is true for any status outside the four constants: for example, "read" gives true,
     * while "" gives false.
     */
    val isUnknownState: Boolean
        get() = status !in knownMessageState

    @StringDef(STATUS_NEW, STATUS_SENT, STATUS_DELIVERED, STATUS_SEEN)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status

    companion object {
        /**
         * Since STATUS_NEW is empty, a null status also matches it after orEmpty.
         */
        const val STATUS_NEW = ""
        const val STATUS_SENT = "sent"
        const val STATUS_DELIVERED = "delivered"
        const val STATUS_SEEN = "seen"

        /**
         * list of message status, which we know about
         */
        private val knownMessageState = setOf(STATUS_NEW, STATUS_SENT, STATUS_DELIVERED, STATUS_SEEN)
    }
}
