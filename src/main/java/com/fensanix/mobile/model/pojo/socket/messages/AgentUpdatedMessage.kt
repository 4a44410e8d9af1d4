/*
 * Socket message naming one agent by ID. As a data class, its equals compares only agentId and
 * ignores the inherited name, method and params.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class AgentUpdatedMessage(

    @field:SerializedName("agent_id")
    val agentId: Long

) : SocketMessage()
