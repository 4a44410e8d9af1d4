/*
 * Applies an RMO context update from the socket. It first syncs the work state and work-time flag
 * for the logged-in agent, matched by the agent id held in the auth repository. It then forwards
 * the message to the RMO, settings and agent repositories in that order. The service-zone status
 * is pushed to the status core only when the context carries a misc map.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.UpdateRmoContextMessage
import com.fensanix.mobile.model.repository.RmoRepository
import com.fensanix.mobile.model.repository.SettingsRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import com.fensanix.status.domain.AgentStatusCore
import com.fensanix.status.domain.AgentStatusMessage
import java.lang.reflect.Type
import javax.inject.Inject

class UpdateRmoContextDelegate @Inject constructor(
    schedulers: Schedulers,
    private val authRepository: AuthRepository,
    private val schedulerRepository: SchedulerRepository,
    private val settingsRepository: SettingsRepository,
    private val rmoRepository: RmoRepository,
    private val agentRepository: AgentRepository,
    private val agentStatusCore: AgentStatusCore,
): SocketMessageDelegate<UpdateRmoContextMessage>(schedulers){

    override fun createType(): Type = object: TypeToken<UpdateRmoContextMessage>(){}.type

    override fun process(message: UpdateRmoContextMessage) {
        val myAgentId = authRepository.agentId
        // A null agents list skips the sync, so the work state keeps its previous value. If
        // several entries match the current agent, the last one wins.
        message.rmoContext.agents?.forEach {
            if (it.agentId == myAgentId) {
                schedulerRepository.getWorkState().value = it.workState
                schedulerRepository.getWorkTimeEnabled().value = it.workTimeEnabled
            }
        }

        rmoRepository.handleUpdateRmoContext(message)
        // Settings are refreshed with the no-argument overload, which runs no GalveNor callback,
        // unlike the resume path.
        settingsRepository.updateSettings()
        agentRepository.updateFromRmoContext(message)
        // As in the resume path, misc only gates the service-zone update, and the value sent is
        // enableAgentStatus.
        message.rmoContext.misc?.let{
            agentStatusCore.accept(AgentStatusMessage.FeatureState.ServiceZone(message.rmoContext.enableAgentStatus))
        }
    }
}
