/*
 * Adapts AgentStatusCore for the status screen by mapping the core's state flow into a UI State
 * and turning user actions into core messages sent through accept. siteId and agentId are read
 * each time a message is built, so callers must set them before refresh, updateFromServer or save.
 */
package com.fensanix.status.ui

import androidx.lifecycle.ViewModel
import com.fensanix.status.domain.AgentStatusCore
import com.fensanix.status.domain.AgentStatusMessage
import com.fensanix.status.domain.AgentStatusState
import com.fensanix.status.model.AgentStatus
import com.fensanix.status.ui.item.StatusItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AgentStatusViewModel @Inject constructor(
        private val core: AgentStatusCore
) : ViewModel() {
    /**
     * Both ids default to 0 until a caller assigns them.
     */
    var siteId: Long = 0
    var agentId: Long = 0

    data class State(
            val loading: Boolean = false,
            val currentStatus: AgentStatus = AgentStatus.noStatus(),
            val items: List<StatusItem> = emptyList()
    )

    /**
     * Initial becomes a loading State with the defaults. Store copies loading and currentStatus
     * and wraps each status in a StatusItem.
     */
    val state: Flow<State> = core.state.map { state ->
        when (state) {
            AgentStatusState.Initial -> State(loading = true)
            is AgentStatusState.Store -> {
                State(
                        loading = state.loading,
                        currentStatus = state.currentStatus,
                        items = state.statuses.map {
                            StatusItem(it)
                        }
                )
            }
        }
    }

    /**
     * Sends two messages in order: the current status for agentId, then the status list.
     */
    fun refresh() {
        core.accept(AgentStatusMessage.CurrentStatus.Get(agentId))
        core.accept(AgentStatusMessage.Statuses.Get)
    }

    fun removeStatus() {
        core.accept(AgentStatusMessage.CurrentStatus.Remove)
    }

    fun setComment(comment: String) {
        core.accept(AgentStatusMessage.CurrentStatus.Comment(comment))
    }

    fun updateFromServer() {
        core.accept(AgentStatusMessage.Statuses.GetFromServer(siteId))
    }

    /**
     * Sends both ids together in a single Save message.
     */
    fun save() {
        core.accept(AgentStatusMessage.Save(siteId, agentId))
    }
}
