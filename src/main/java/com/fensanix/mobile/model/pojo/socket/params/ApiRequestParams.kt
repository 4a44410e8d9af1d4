/*
 * Describes a named socket request whose optional data payload is always parsed as
 * AgentStatusUpdatedData, whatever the name.
 */
package com.fensanix.mobile.model.pojo.socket.params

import com.google.gson.annotations.SerializedName

data class ApiRequestParams(
        @SerializedName("name")
        val name: String,
        @SerializedName("data")
        val data: AgentStatusUpdatedData?
) : SocketMethodParams(){
    /**
     * These are the known values for name; each of them shares one data shape, so fields an event
     * omits stay null.
     */
    companion object {
        const val OPERATOR_STATUS_REVOKED = "operator_status_revoked"
        const val CHAT_TOPIC_DELETED = "chat_topic_deleted"
        const val AGENT_STATUS_UPDATED = "agent_status_updated"
        const val AGENT_STATUS_ACTIVE_UPDATED = "agent_status_active_updated"
        const val CHAT_TOPIC_UPDATED = "chat_topic_updated"
    }
}
