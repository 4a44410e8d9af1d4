/*
 * Pure reducer for the agent status feature: reduce maps each message to a next state and a set of
 * effects for a runtime to carry out, with no I/O of its own. Requests such as Statuses.Get or
 * Logout return the state unchanged with one effect, while replies and edits rebuild the state.
 * Setters that can arrive first turn Initial into a fresh Store. Comment, removal and selection go
 * through check, so a Store must already exist for them.
 */
package com.fensanix.status.domain

import com.fensanix.core.tea.Reducer
import com.fensanix.status.model.AgentStatus

class AgentStatusReducer: Reducer<AgentStatusMessage, AgentStatusState, AgentStatusEffect> {
    override fun reduce(msg: AgentStatusMessage, state: AgentStatusState): Pair<AgentStatusState, Set<AgentStatusEffect>> = when(msg) {
        is AgentStatusMessage.Reset                  -> AgentStatusState.Initial to setOf()
        is AgentStatusMessage.Statuses.Get           -> state to setOf(AgentStatusEffect.GetStatuses)
        is AgentStatusMessage.Statuses.GetFromServer -> state to setOf(AgentStatusEffect.GetStatusesFromServer(msg.siteId))
        is AgentStatusMessage.Statuses.Set           -> setStatuses(msg, state)

        is AgentStatusMessage.CurrentStatus.Get     -> state to setOf(AgentStatusEffect.GetCurrentStatus(msg.agentId))
        is AgentStatusMessage.CurrentStatus.Set     -> setCurrentStatus(msg, state)
        is AgentStatusMessage.CurrentStatus.Remove  -> removeCurrentStatus(state)
        is AgentStatusMessage.CurrentStatus.Comment -> setComment(msg.comment, state)

        is AgentStatusMessage.SelectStatus -> updateCurrentStatusTo(msg.id, state)

        is AgentStatusMessage.Save -> saveCurrentStatus(msg, state)

        is AgentStatusMessage.FeatureState.AppSettings -> setAppSettingsState(msg.state, state)
        is AgentStatusMessage.FeatureState.ServiceZone -> setServiceZoneState(msg.state, state)

        is AgentStatusMessage.Logout -> state to setOf(AgentStatusEffect.Clear)

        is AgentStatusMessage.NoAction -> state to setOf()
    }

    /**
     * Replaces the whole status list. On an existing Store, the first positional argument also
     * sets the store's first constructor parameter to false.
     */
    private fun setStatuses(msg: AgentStatusMessage.Statuses.Set, state: AgentStatusState) = when(state) {
        AgentStatusState.Initial -> AgentStatusState.Store(
            statuses = msg.items,
        )
        is AgentStatusState.Store -> state.copy(
            false,
            statuses = msg.items,
        )
    } to setOf<AgentStatusEffect>()

    private fun setCurrentStatus(msg: AgentStatusMessage.CurrentStatus.Set, state: AgentStatusState) = when(state) {
        AgentStatusState.Initial -> AgentStatusState.Store(
            currentStatus = msg.status
        )
        is AgentStatusState.Store -> state.copy(
            currentStatus = msg.status
        )
    } to setOf<AgentStatusEffect>()

    /**
     * Throws via check while still Initial, so CurrentStatus.Remove must follow a message that
     * created the Store.
     */
    private fun removeCurrentStatus(state: AgentStatusState) = state.check { store ->
        store.copy(
            currentStatus = AgentStatus.noStatus()
        )
    } to setOf<AgentStatusEffect>()

    private fun setComment(comment: String, state: AgentStatusState) = state.check { store ->
        store.copy(
            currentStatus = store.currentStatus.changeComment(comment)
        )
    } to setOf<AgentStatusEffect>()

    private fun updateCurrentStatusTo(statusId: Long, state: AgentStatusState) = state.check { store ->
        val status = store.statuses.first { it.id == statusId }
        // Builds a new status that keeps the previous comment and is stamped with the current time
        // in whole seconds, so 1500 ms becomes 1.
        store.copy(
            currentStatus = AgentStatus.create(status, store.currentStatus.comment, System.currentTimeMillis() / 1000)
        )
    } to setOf<AgentStatusEffect>()

    /**
     * Emits SaveCurrentStatus with the stored status only from a Store. In Initial nothing is
     * saved and no error is raised, unlike the check-based handlers.
     */
    private fun saveCurrentStatus(msg: AgentStatusMessage.Save, state: AgentStatusState) = when(state) {
        is AgentStatusState.Store -> state to setOf(
            AgentStatusEffect.SaveCurrentStatus(
                siteId = msg.siteId,
                agentId = msg.agentId,
                status = state.currentStatus
            )
        )
        else -> state to emptySet()
    }

    /**
     * Records the flag in state and also emits the matching enable effect, whether or not the
     * value changed.
     */
    private fun setAppSettingsState(enabled: Boolean, state: AgentStatusState) = when(state) {
        AgentStatusState.Initial -> AgentStatusState.Store(
            agentStatusEnabledAS = enabled
        )
        is AgentStatusState.Store -> state.copy(
            agentStatusEnabledAS = enabled
        )
    } to setOf(
        AgentStatusEffect.EnableAgentStatusAS(enabled)
    )

    private fun setServiceZoneState(enabled: Boolean, state: AgentStatusState) = when(state) {
        AgentStatusState.Initial -> AgentStatusState.Store(
            agentStatusEnabledSZ = enabled
        )
        is AgentStatusState.Store -> state.copy(
            agentStatusEnabledSZ = enabled
        )
    } to setOf(
        AgentStatusEffect.EnableAgentStatusSZ(enabled)
    )

    /**
     * Runs the consumer only for a Store. On Initial it throws IllegalStateException via error,
     * which propagates out of reduce.
     */
    private fun AgentStatusState.check(consumer: (AgentStatusState.Store) -> AgentStatusState): AgentStatusState = when(this) {
        is AgentStatusState.Store -> consumer(this)
        else -> error("State is initial")
    }
}
