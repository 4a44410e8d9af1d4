/*
 * Gson-mapped payload of agents, clients, sites, widgets and a misc string map, from which the
 * enableAgentStatus flag is computed on each read.
 */
package com.fensanix.mobile.model.pojo.rmo

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.client.Client

data class RmoContext(
    @SerializedName("agents") val agents: List<ApiAgent>?,
    @SerializedName("clients") val clients: List<Client>,
    @SerializedName("misc") val misc: Map<String, String>?,
    @SerializedName("sites") val sites: List<Site>?,
    @SerializedName("widgets") val widgets: List<Widget>?
) {
    companion object {
        private const val MISC_ENABLE_AGENT_STATUS = "enable_agent_status"
    }

    // Enabled when the misc value is missing or blank, otherwise only for a positive number
    val enableAgentStatus : Boolean get() {
        // A null misc map counts as empty, so a missing key yields an empty string.
        val stringBoolNumber = (misc ?: emptyMap())[MISC_ENABLE_AGENT_STATUS] ?: ""
        // Unparsable text counts as zero: "abc" gives false, "0" gives false, "3" gives true.
        return (if (stringBoolNumber.isBlank()) 1L else stringBoolNumber.toLongOrNull() ?: 0L) > 0L
    }
}
