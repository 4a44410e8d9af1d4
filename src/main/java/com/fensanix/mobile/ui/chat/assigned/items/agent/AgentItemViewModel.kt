/*
 * Turns an agent id into observable avatar, name and description strings for one list row. Setting
 * agentId feeds agentIdLiveData, which switches the agent query. Every output maps from that
 * agent, and a missing agent or field becomes an empty string.
 */
package com.fensanix.mobile.ui.chat.assigned.items.agent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.extensions.ComposeState
import com.fensanix.mobile.support.extensions.compose
import com.fensanix.mobile.support.features.FeatureState
import com.fensanix.mobile.support.features.NewBillingFeature
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import javax.inject.Inject

class AgentItemViewModel @Inject constructor(
    private val agentRepository: AgentRepository,
    private val newBillingFeature: NewBillingFeature,
) {

    private val agentIdLiveData = MutableLiveData<Long>()
    var agentId by LiveDataDelegate(agentIdLiveData, 0L)

    val agent: LiveData<DbAgent> = agentIdLiveData.switchMap {
        // Ids of zero or below, including the 0L default, never reach the repository.
        if (it > 0L) agentRepository.getAgent(it) else AbsentLiveData.create()
    }

    val avatar = agent.map { it?.avatar ?: "" }

    private val state: LiveData<ComposeState<FeatureState, DbAgent>> = compose(newBillingFeature.state, agent)

    // With the billing feature available, operators get a sparkle after their name
    val name = state.map {
        // Example: with the feature Available, an operator named Ann shows Ann, a non-breaking
        // space and the mark. The non-breaking space keeps the mark on the name's line. Otherwise
        // the row shows just Ann.
        if (it.left is FeatureState.Available) {
            "${it.right?.name ?: ""}${if (it.right?.isOperator == true) "\u00A0\u2728" else ""}"
        } else {
            it.right?.name ?: ""
        }
    }

    val description = agent.map { it?.description ?: "" }

}
