/*
 * Describes a socket message that Gson decodes into agent details, a features map and an optional
 * context, each nested object built as its own type.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.rmo.RmoContext
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class ResumeOkMessage(
    @field:SerializedName("agent_info") val agentInfo: ApiAgent,
    @field:SerializedName("features") val features: Map<String, Int>,
    @field:SerializedName("rmo_context") val rmoContext: RmoContext?,
) : SocketMessage()
