/*
 * Socket message carrying one agent ID, which is nullable, so a JSON null or a missing agent_id
 * still maps.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class AgentDeletedMessage(

    @field:SerializedName("agent_id")
    val agentId: Long?

) : SocketMessage()
