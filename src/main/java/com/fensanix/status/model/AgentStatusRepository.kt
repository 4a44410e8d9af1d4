package com.fensanix.status.model

import kotlinx.coroutines.flow.Flow

interface AgentStatusRepository {

    fun enableAgentStatusSZ(enabled: Boolean)
    fun enableAgentStatusAS(enabled: Boolean)

    /** Возвращает текущий статус для определенного агента */
    suspend fun getAgentStatus(agentId: Long): AgentStatus

    /** Возвращает текущий статус для определенного агента */
    fun flowAgentStatus(agentId: Long): Flow<AgentStatus>

    /** Записывает текущий статус для определенного агента */
    suspend fun setAgentStatus(agentId: Long, status: AgentStatus)

    /**
     * Unlike setAgentStatus, this also takes the site id.
     */
    suspend fun saveAgentStatus(siteId: Long, agentId: Long, status: AgentStatus)

    suspend fun getStatuses(): List<Status>

    /**
     * Unlike getStatuses, this takes a site id.
     */
    suspend fun getStatusesFromServer(siteId: Long): List<Status>

    suspend fun clear()
}
