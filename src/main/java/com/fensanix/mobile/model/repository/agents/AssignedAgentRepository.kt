/*
 * Declares per-client agent assignment: store or send an assignment, clear it, and observe the
 * assigned agent, which may be null.
 */
package com.fensanix.mobile.model.repository.agents

import androidx.lifecycle.LiveData
import com.fensanix.mobile.db.entities.DbAgent

interface AssignedAgentRepository {
    fun setAgentForClient(clientId: Long, agentId: Long)
    fun getAgentForClient(clientId: Long): LiveData<DbAgent?>
    fun assignAgentForClient(clientId: Long, agentId: Long)
    fun removeAgentForClient(clientId: Long)
}
