/*
 * Holds per-row state for an agent mention. Setting agentId switches agent to the repository's
 * LiveData for that id. Avatar, name, mention, state and tag are all derived from that one agent.
 */
package com.fensanix.mobile.ui.chat.mention.items.agent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.extensions.compose
import com.fensanix.mobile.support.features.FeatureState
import com.fensanix.mobile.support.features.NewBillingFeature
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate

import javax.inject.Inject

class AgentItemViewModel @Inject constructor(
    private val agentRepository: AgentRepository,
    newBillingFeature: NewBillingFeature
) {
    private val agentIdLiveData = MutableLiveData<Long>()
    var agentId by LiveDataDelegate(agentIdLiveData, 0L)

    val agent: LiveData<DbAgent> = agentIdLiveData.switchMap {
        // Ids of zero or less yield AbsentLiveData, so the default agentId shows no agent.
        if (it > 0L) agentRepository.getAgent(it) else AbsentLiveData.create()
    }
    val avatar = agent.map { it?.avatar ?: "" }

    private val nameState = compose(newBillingFeature.state, agent)
    /**
     * Operators get a suffix only while the billing feature is Available; everyone else shows the
     * plain name, or empty.
     */
    val name = nameState.map { (featureState, agent) ->
        (if (featureState is FeatureState.Available) {
            (agent?.name ?: "") + ("\u00a0\u2728".takeIf { agent != null && agent.isOperator } ?: "")
        }
        else {
            agent?.name ?: ""
        })
    }

    /**
     * This is read synchronously for clicks: the email's part before the first @, or empty when
     * the agent or email is missing.
     */
    val tag get() = agent.value?.email?.split("@")?.getOrNull(0) ?: ""
    val mention = agent.map {
        val tag = it?.email?.split("@")?.getOrNull(0) ?: ""
        val mention = it?.description ?: ""
        "$tag $mention"
    }
    val state = agent.map { it?.state ?: 6 }
}
