/*
 * Response body whose "agent" key Gson maps into a single ApiAgent.
 */
package com.fensanix.mobile.model.pojo.agent

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.Response

class AgentResponse : Response() {

    @SerializedName("agent")
    lateinit var agent: ApiAgent
}
