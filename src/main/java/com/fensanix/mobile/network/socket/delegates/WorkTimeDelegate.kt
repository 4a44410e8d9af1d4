/*
 * Handles socket messages with work-time params. createType returns the WorkTimeParams type token.
 * process updates the scheduler's shared work state and status only when the message's agentId
 * equals the signed-in agent's id. It passes the params to the agent repository for every message.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import com.fensanix.mobile.model.pojo.socket.params.WorkTimeParams
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate

import java.lang.reflect.Type

import javax.inject.Inject

class WorkTimeDelegate @Inject constructor(
    schedulers: Schedulers,
    private val authRepository: AuthRepository,
    private val schedulerRepository: SchedulerRepository,
    private val agentRepository: AgentRepository
) : SocketMessageDelegate<SocketMessage>(schedulers) {

    override fun createType(): Type = object : TypeToken<WorkTimeParams>() {}.type

    override fun process(message: SocketMessage) {
        // The cast depends on params having been parsed as the type createType returns.
        val params = message.params as WorkTimeParams
        if (params.agentId == authRepository.agentId) {
            // Handle work state only for this agent
            schedulerRepository.getWorkState().value = params.workState
            schedulerRepository.getWorkStatus().value = params.status
        }
        agentRepository.updateFromWorkTime(params)
    }
}
