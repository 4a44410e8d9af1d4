/*
 * Holds the team screen's state. A query string drives two switchMap searches, one over chat
 * groups and one over agents, where a blank query loads all agents. A MediatorLiveData merges the
 * latest results of both searches into one TeamList. refresh pipes a repository load into
 * inProgress. needScrollToTop is plain state that the fragment both writes and reads.
 */
package com.fensanix.mobile.ui.team

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.profile.ProfileRepository
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.ui.team.items.TeamList
import javax.inject.Inject

class TeamViewModel @Inject constructor(
        private val chatsRepository: NewChatsRepository,
        private val agentRepository: AgentRepository,
        private val profileRepository: ProfileRepository
) : ViewModel() {

    val queryString = MutableLiveData("")
    private val _inProgress = MediatorLiveData<Boolean>().apply { value = false }
    val inProgress: LiveData<Boolean> get() = _inProgress

    /**
     * Starts true, so the first data scrolls to the top before any scroll has been reported.
     */
    var needScrollToTop = true

    private val groups = queryString.switchMap { chatsRepository.searchGroups(it) }
    private val agents = queryString.switchMap {
        if (it.isNullOrBlank()) {
            agentRepository.getAgents()
        } else {
            agentRepository.getAgentsByName(it)
        }
    }

    val items: LiveData<TeamList> = MediatorLiveData<TeamList>().apply {
        value = TeamList()

        // Whichever search emits is paired with the other's last value, and one that has not
        // emitted yet counts as empty.
        addSource(groups) {
            val agentsList = agents.value ?: emptyList()
            value = TeamList(it, agentsList)
        }
        addSource(agents) {
            val groupsList = groups.value ?: emptyList()
            value = TeamList(groupsList, it ?: emptyList())
        }
    }

    /**
     * True only when a non-blank query yields nothing, so a blank query never shows the empty
     * view.
     */
    val emptySearch = items.map { data ->
        data.isEmpty() && !queryString.value.isNullOrBlank()
    }

    fun refresh() {
        val loadingSource = chatsRepository.loadGroups()
        // The source is removed once it reports false, so its later emissions no longer change
        // inProgress.
        _inProgress.addSource(loadingSource) { resource ->
            ResourceHandler.of(resource)
                .progress { flag ->
                    _inProgress.value = flag
                    if (!flag) _inProgress.removeSource(loadingSource)
                }.handle()
        }
    }
}
