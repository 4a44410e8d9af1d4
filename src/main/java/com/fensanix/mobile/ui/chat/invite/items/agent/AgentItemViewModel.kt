/*
 * Maps an agent id to display LiveData for one row. The agent is loaded from the repository by id,
 * and avatar, name and description are derived from it. Selection state is read from a shared
 * SelectionHelper for the same id, which is also the helper that toggleSelection changes.
 */
package com.fensanix.mobile.ui.chat.invite.items.agent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.extensions.compose
import com.fensanix.mobile.support.features.FeatureState
import com.fensanix.mobile.support.features.NewBillingFeature
import com.fensanix.mobile.support.helpers.SelectionHelper
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import javax.inject.Inject

class AgentItemViewModel @Inject constructor(
        private val agentRepository: AgentRepository,
        private val selectionHelper: SelectionHelper<Long>,
        private val newBillingFeature: NewBillingFeature
) {
    private val agentIdLiveData = MutableLiveData<Long>()
    var agentId by LiveDataDelegate(agentIdLiveData, 0L)

    val agent = agentIdLiveData.switchMap {
        // Ids of 0 or below, including the default 0L, give an absent source instead of a
        // repository query.
        if (it > 0L) {
            agentRepository.getAgent(it)
        } else {
            AbsentLiveData.create<DbAgent>()
        }
    }

    val avatar = agent.map { it?.avatar ?: "" }
    /**
     * Pairs the billing feature state (left) with the agent (right), so the name is recomputed
     * when either one changes.
     */
    val name = compose(newBillingFeature.state, agent).map {
        val available = it.left is FeatureState.Available
        if (available) {
            val name = it.right?.name ?: ""
            // For an operator the name gets a non-breaking space and a sparkle appended, so "Ann"
            // becomes "Ann ✨" and the symbol cannot wrap onto its own line.
            val operator = if (it.right?.isOperator == true) "\u00A0\u2728" else ""
            "$name$operator"
        } else {
            it.right?.name ?: ""
        }
    }
    val description = agent.map { it?.description ?: "" }
    /**
     * Switches to the helper's selection LiveData for each new id, so a rebound row shows its new
     * agent's state.
     */
    val isSelected = agentIdLiveData.switchMap {
        selectionHelper.getSelection(it)
    }

    fun toggleSelection() {
        selectionHelper.toggleSelection(agentId)
    }
}
