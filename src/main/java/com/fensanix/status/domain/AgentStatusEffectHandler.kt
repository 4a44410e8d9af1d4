/*
 * Runs agent status effects against the repository and reports the outcome through a consumer.
 * execute picks one helper per effect and then passes that helper's message to the consumer once.
 * Reads answer with Set messages that carry repository data. Saving and the enable switches answer
 * with NoAction, and clearing answers with Reset.
 */
package com.fensanix.status.domain

import com.fensanix.core.tea.EffectHandler
import com.fensanix.status.model.AgentStatusRepository

class AgentStatusEffectHandler(
    private val agentStatusRepository: AgentStatusRepository
): EffectHandler<AgentStatusMessage, AgentStatusEffect> {

    override suspend fun execute(
        effect: AgentStatusEffect,
        consumer: (AgentStatusMessage) -> Unit
    ) {
        // The when is used as an expression over a sealed class, so adding an effect subtype stops
        // compiling until it is handled here.
        val message = when (effect) {
            is AgentStatusEffect.GetCurrentStatus -> getCurrentStatus(effect.agentId)
            AgentStatusEffect.GetStatuses -> getStatusesFromDb()
            is AgentStatusEffect.GetStatusesFromServer -> getStatusesFromServer(effect.siteId)
            is AgentStatusEffect.SaveCurrentStatus -> saveCurrentStatus(effect)
            is AgentStatusEffect.EnableAgentStatusAS -> enableAppSettings(effect.enabled)
            is AgentStatusEffect.EnableAgentStatusSZ -> enableServiceZone(effect.enabled)
            AgentStatusEffect.Clear -> clearAll()
        }
        // This runs only after the helper's repository call has finished; if that call throws, no
        // message is sent.
        consumer(message)
    }

    private suspend fun getCurrentStatus(agentId: Long): AgentStatusMessage {
        return AgentStatusMessage.CurrentStatus.Set(agentStatusRepository.getAgentStatus(agentId))
    }

    private suspend fun getStatusesFromDb(): AgentStatusMessage {
        return AgentStatusMessage.Statuses.Set(agentStatusRepository.getStatuses())
    }

    private suspend fun getStatusesFromServer(siteId: Long): AgentStatusMessage {
        return AgentStatusMessage.Statuses.Set(agentStatusRepository.getStatusesFromServer(siteId))
    }

    /**
     * The state already holds the saved status; echoing it once the request returns would undo
     * any change the agent made since.
     */
    private suspend fun saveCurrentStatus(effect: AgentStatusEffect.SaveCurrentStatus): AgentStatusMessage {
        agentStatusRepository.saveAgentStatus(effect.siteId, effect.agentId, effect.status)
        return AgentStatusMessage.NoAction
    }

    /**
     * This is not a suspend function, so the repository call runs directly inside the coroutine
     * that is calling execute.
     */
    private fun enableServiceZone(enabled: Boolean): AgentStatusMessage {
        agentStatusRepository.enableAgentStatusSZ(enabled)
        return AgentStatusMessage.NoAction
    }

    private fun enableAppSettings(enabled: Boolean): AgentStatusMessage {
        agentStatusRepository.enableAgentStatusAS(enabled)
        return AgentStatusMessage.NoAction
    }

    private suspend fun clearAll(): AgentStatusMessage {
        agentStatusRepository.clear()
        // Reset is sent only after clear completes, so the reducer sees it once the repository
        // data is already gone.
        return AgentStatusMessage.Reset
    }
}
