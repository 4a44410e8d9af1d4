/*
 * Gson-mapped socket payload for a successful login, with a session id, agent details, a map from
 * feature name to Int, and an Int state.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class LoginOkMessage(
    @SerializedName("jv_sess_id")
    val jvSessionId: String,
    @SerializedName("agent_info")
    val agentInfo: ApiAgent,
    @SerializedName("features")
    val features: Map<String, Int>,
    @SerializedName("state")
    val state: Int
) : SocketMessage()
