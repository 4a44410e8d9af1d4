/*
 * Messages consumed by AgentStatusReducer, each mapped to a next state plus effects. Get and
 * GetFromServer messages only request loading effects, and the matching Set messages deliver the
 * results. Save and Logout only produce effects. FeatureState toggles store a flag and emit an
 * enable effect.
 */
package com.fensanix.status.domain

import com.fensanix.status.model.AgentStatus
import com.fensanix.status.model.Status

sealed class AgentStatusMessage {
    object NoAction : AgentStatusMessage()
    object Reset : AgentStatusMessage()
    object Logout : AgentStatusMessage()

    sealed class Statuses : AgentStatusMessage() {
        object Get : Statuses()
        data class GetFromServer(val siteId: Long) : Statuses()
        data class Set(val items: List<Status>) : Statuses()
    }

    sealed class CurrentStatus : AgentStatusMessage() {
        data class Get(val agentId: Long) : CurrentStatus()
        data class Set(val status: AgentStatus) : CurrentStatus()
        /**
         * Replaces the current status with the no-status value. The reducer throws if this arrives
         * before any Store exists.
         */
        object Remove : CurrentStatus()

        data class Comment(val comment: String) : CurrentStatus()
    }

    data class SelectStatus(val id: Long) : AgentStatusMessage()

    data class Save(
        val siteId: Long,
        val agentId: Long
    ) : AgentStatusMessage()

    sealed class FeatureState : AgentStatusMessage() {
        data class AppSettings(val state: Boolean) : FeatureState()
        data class ServiceZone(val state: Boolean) : FeatureState()
    }
}
