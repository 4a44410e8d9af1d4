package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import com.fensanix.mobile.model.pojo.socket.params.AgentsUpdatedParams
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate

import java.lang.reflect.Type

import javax.inject.Inject

class AgentsUpdatedDelegate @Inject constructor(
  schedulers: Schedulers,
  private val authRepository: AuthRepository,
  private val schedulerRepository: SchedulerRepository,
  private val agentRepository: AgentRepository
) : SocketMessageDelegate<SocketMessage>(schedulers) {

  /**
   * The delegate is typed as plain SocketMessage, but this Type tells deserialization to build
   * AgentsUpdatedParams.
   */
  override fun createType(): Type = object : TypeToken<AgentsUpdatedParams>() {}.type

  override fun process(message: SocketMessage) {
    // The unchecked cast throws ClassCastException if params holds any other type.
    val params = message.params as AgentsUpdatedParams

    for (agent in params.agents) {
      // If several entries match the own agentId, the last one's values remain.
      if (agent.agentId == authRepository.agentId) {
        schedulerRepository.getWorkState().value = agent.workState
        schedulerRepository.getWorkTimeEnabled().value = agent.workTimeEnabled
      }
    }

    agentRepository.updateFromAgentsUpdated(params)
  }
}
