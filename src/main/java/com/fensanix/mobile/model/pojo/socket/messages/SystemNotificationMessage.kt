/*
 * Describes a socket system notification whose event string names what happened. Every property is
 * nullable, so keys missing from the JSON decode to null.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class SystemNotificationMessage(
    @field:SerializedName("disabledFeatures") val disabledFeatures: Map<String, Int>?,
    @field:SerializedName("event") val event: String?,
    @field:SerializedName("features") val features: Map<String, Int>?,
    @field:SerializedName("service") val service: String?
) : SocketMessage() {

    /**
     * These constants are string values that the event property can carry in the JSON.
     */
    companion object {
        const val EVENT_UPDATE_FEATURES = "update_features"
        const val EVENT_SEND_LOGS = "send_logs_to_server"
    }
}
