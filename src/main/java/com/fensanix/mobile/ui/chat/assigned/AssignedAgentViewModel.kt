/*
 * Tracks the agent assigned to one client. Setting clientId pushes the id into _clientId, and
 * agent switches to the repository's LiveData for that client. Assign and remove calls go to the
 * repository with the current clientId.
 */
package com.fensanix.mobile.ui.chat.assigned

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.repository.agents.AssignedAgentRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate

import javax.inject.Inject

class AssignedAgentViewModel
@Inject constructor(
    private val assignedAgentRepository: AssignedAgentRepository
) : ViewModel() {
    private val _clientId = MutableLiveData<Long>()
    var clientId by LiveDataDelegate(_clientId, 0L)

    val agent: LiveData<DbAgent?> = _clientId.switchMap {
        // Null, zero or negative ids give AbsentLiveData and make no repository query, so the
        // default 0L asks for nothing.
        if (it == null || it <= 0) {
            AbsentLiveData.create()
        } else {
            assignedAgentRepository.getAgentForClient(it)
        }
    }

    fun getAgentId(): Long {
        // This reads the last emitted value. It is 0L before the first load or when no agent is
        // assigned.
        return agent.value?.id ?: 0L
    }

    fun setAssignedAgent(agentId: Long) {
        assignedAgentRepository.assignAgentForClient(clientId, agentId)
    }

    fun removeAssignedAgent() {
        assignedAgentRepository.removeAgentForClient(clientId)
    }

}
