/*
 * Merges a search query and the current assigned agent id into one SearchData value, and turns
 * each new value into a repository lookup of agents that can be invited. searchQuery and
 * assignedAgentId are read-write properties backed by LiveData. MediatorLiveData listens to both,
 * so a change to either one runs the lookup again through switchMap.
 */
package com.fensanix.mobile.ui.chat.assigned

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import javax.inject.Inject

class AssignedAgentsViewModel @Inject constructor(
        private val agentRepository: AgentRepository
) : ViewModel() {

    data class SearchData(
            val query: String = "",
            val assignedAgents: List<Long> = emptyList(),
    )

    private val _searchQuery = MutableLiveData("")
    var searchQuery by LiveDataDelegate(_searchQuery, "")

    private val _assignedAgentId = MutableLiveData<Long>()
    var assignedAgentId by LiveDataDelegate(_assignedAgentId, 0L)

    // Only a positive id counts as an assigned agent
    private val _assignedAgents = _assignedAgentId.map { assignedAgentId ->
        if (assignedAgentId != null && assignedAgentId > 0) listOf(assignedAgentId) else emptyList()
    }

    val searchData = MediatorLiveData<SearchData>()
    val agentsToAssign: LiveData<List<Long>> = searchData.switchMap {
        // A blank query, such as "  ", calls the overload without text and passes only the
        // assigned ids.
        if (it == null) AbsentLiveData.create()
        else if (it.query.isBlank()) agentRepository.getAgentsToInvite(it.assignedAgents)
        else agentRepository.getAgentsToInvite(it.query, it.assignedAgents)
    }

    init {
        // Seed the value before adding sources, because each source callback copies
        // searchData.value and would leave it null without a seed.
        searchData.value = SearchData()
        searchData.addSource(_searchQuery) { searchQuery ->
            searchData.value = searchData.value?.copy(query = searchQuery ?: "")
        }
        searchData.addSource(_assignedAgents) { assignedAgents ->
            searchData.value = searchData.value?.copy(assignedAgents = assignedAgents)
        }
    }
}
