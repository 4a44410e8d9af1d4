/*
 * Holds the Status shown by one row and turns a tap into a SelectStatus message for the core,
 * using the bound status's id.
 */
package com.fensanix.status.ui.item

import com.fensanix.status.domain.AgentStatusCore
import com.fensanix.status.domain.AgentStatusMessage
import com.fensanix.status.model.AgentStatus
import com.fensanix.status.model.Status
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class StatusItemViewModel @Inject constructor(
    private val core: AgentStatusCore
) {
    /**
     * Starts as a no-status placeholder, so select() before bind() sends that placeholder's id.
     */
    private val _state = MutableStateFlow<Status>(AgentStatus.noStatus())
    val state: Flow<Status>
        get() = _state

    val id: Long
        get() = _state.value.id

    fun bind(status: Status) {
        _state.value = status
    }

    fun select() {
        core.accept(AgentStatusMessage.SelectStatus(id))
    }
}
