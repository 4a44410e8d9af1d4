/*
 * Holds an agent's work-time socket payload with a status, a numeric work state and the next
 * update timestamp.
 */
package com.fensanix.mobile.model.pojo.socket.params

import com.google.gson.annotations.SerializedName

data class WorkTimeParams(
    @SerializedName("agent_id") val agentId: Long,
    @SerializedName("next_update_ts") val nextUpdateTs: Long,
    @SerializedName("status") val status: String,
    @SerializedName("work_state") val workState: Int
) : SocketMethodParams() {
    /**
     * The named status values; status is a plain String, so other values are not rejected here.
     */
    companion object {
        const val STATUS_START = "start"
        const val STATUS_END = "end"
        const val STATUS_EXPIRING = "expiring"
    }
}
