/*
 * Holds the event payload that Gson maps from snake_case JSON keys; ApiRequestParams uses it as
 * its data field, and every property is nullable, so a key that is missing is left null.
 */
package com.fensanix.mobile.model.pojo.socket.params

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.agent.ApiAgentStatus

data class AgentStatusUpdatedData(
        @SerializedName("agent_id")
        val agentId: Long?,
        @SerializedName("agent_status")
        val agentStatus: ApiAgentStatus?,
        @SerializedName("enable_agent_status")
        val enableAgentStatus: Long?,
        @SerializedName("topic_id")
        val topicId: Long?,
        @SerializedName("chat_id")
        val chatId: Long?
)
