/*
 * Holds the agent status screen state: Initial before loading, then a Store snapshot with the
 * current status, the available statuses and two enable flags.
 */
package com.fensanix.status.domain

import com.fensanix.status.model.AgentStatus
import com.fensanix.status.model.Status

sealed class AgentStatusState {

    object Initial : AgentStatusState()

    data class Store(
        val loading: Boolean = false,
        val currentStatus: AgentStatus = AgentStatus.noStatus(),
        val statuses: List<Status> = emptyList(),
        val agentStatusEnabledSZ: Boolean = true,
        val agentStatusEnabledAS: Boolean = true,
    ) : AgentStatusState()

}
