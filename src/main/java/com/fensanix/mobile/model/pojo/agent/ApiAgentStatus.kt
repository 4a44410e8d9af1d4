/*
 * Gson-mapped agent status implementing AgentStatus; its update time comes from the device clock,
 * not from the payload.
 */
package com.fensanix.mobile.model.pojo.agent

import com.google.gson.annotations.SerializedName

data class ApiAgentStatus(@SerializedName("agent_status_id")override val id: Long,
                          @SerializedName("comment")override val comment: String?,
                          @SerializedName("emoji")override val emoji: String,
                          @SerializedName("title")override val title: String) : AgentStatus {

    /**
     * Recomputed on each read as current Unix seconds, so two reads can return different values.
     */
    override val updated: Long
        get() = System.currentTimeMillis() / 1000
}
