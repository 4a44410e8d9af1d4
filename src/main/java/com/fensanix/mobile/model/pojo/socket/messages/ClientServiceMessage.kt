/*
 * Gson-mapped socket payload carrying a client's service event for one chat and client session.
 * The Event and Service annotations restrict event and service to the companion constants, while
 * newVal may be null.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class ClientServiceMessage(
    @SerializedName("chat_id")
    val chatId: Long,
    @SerializedName("client_id")
    val clientId: Long,
    @SerializedName("client_session_id")
    val clientSessionId: String,
    @SerializedName("event")
    @Event val event: String,
    @SerializedName("new_val")
    val newVal: String?,
    @SerializedName("service")
    @Service val service: String
) : SocketMessage() {

    /**
     * This is a lint check only, since it is dropped after compiling; a new event value must also
     * be added to this list.
     */
    @StringDef(EVENT_INPUT_CHANGED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Event

    /**
     * Like Event, this allows only one value, typing_insight.
     */
    @StringDef(SERVICE_TYPING_INSIGHT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Service

    companion object {
        const val EVENT_INPUT_CHANGED = "input_changed"
        const val SERVICE_TYPING_INSIGHT = "typing_insight"
    }
}
