/*
 * Carries the agents list that Gson reads from the "agents" key of a socket call's params.
 */
package com.fensanix.mobile.model.pojo.socket.params

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.agent.ApiAgent

data class AgentsUpdatedParams(
        @SerializedName("agents")
        val agents: List<ApiAgent>
) : SocketMethodParams()
