/*
 * Response body whose "agents" key Gson maps into a list of ApiAgent.
 */
package com.fensanix.mobile.model.pojo.agent

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.Response

class AgentsResponse : Response() {

    @SerializedName("agents")
    lateinit var agents: List<ApiAgent>

}
