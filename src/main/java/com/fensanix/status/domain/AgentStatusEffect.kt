/*
 * Side effects the agent status feature can request; AgentStatusEffectHandler turns each one into
 * a repository call and a reply message.
 */
package com.fensanix.status.domain

import com.fensanix.status.model.AgentStatus

sealed class AgentStatusEffect {
    data class GetCurrentStatus(val agentId: Long) : AgentStatusEffect()
    /**
     * Reads the statuses stored locally, unlike GetStatusesFromServer, which fetches them for a
     * given site.
     */
    object GetStatuses : AgentStatusEffect()
    data class GetStatusesFromServer(val siteId: Long) : AgentStatusEffect()
    data class SaveCurrentStatus(val siteId: Long, val agentId: Long, val status: AgentStatus) : AgentStatusEffect()
    data class EnableAgentStatusAS(val enabled: Boolean) : AgentStatusEffect()
    data class EnableAgentStatusSZ(val enabled: Boolean) : AgentStatusEffect()
    object Clear : AgentStatusEffect()
}
