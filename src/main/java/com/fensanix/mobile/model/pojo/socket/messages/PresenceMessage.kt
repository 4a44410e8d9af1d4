/*
 * Gson-mapped socket payload reporting an agent's presence, with the agent's details as an
 * ApiAgent under agent_info.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class PresenceMessage(
    @SerializedName("agent_info")
    val agentInfo: ApiAgent
) : SocketMessage()
