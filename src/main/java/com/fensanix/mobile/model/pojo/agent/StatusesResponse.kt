/*
 * Response subclass whose agent_status_list array Gson fills into statuses; reading statuses
 * before it is set throws.
 */
package com.fensanix.mobile.model.pojo.agent

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.Response

class StatusesResponse : Response() {
    @SerializedName("agent_status_list")lateinit var statuses: List<ApiAgentStatus>
}
