package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.AgentUpdatedMessage
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate

import java.lang.reflect.Type

import javax.inject.Inject

class AgentUpdatedDelegate @Inject constructor(
  schedulers: Schedulers,
  private val agentsRepository: AgentRepository
) : SocketMessageDelegate<AgentUpdatedMessage>(schedulers) {

  override fun createType(): Type = object : TypeToken<AgentUpdatedMessage>() {}.type

  /**
   * Only the agent id is forwarded; no other field of the message is passed on. Runs on the ui
   * executor by default.
   */
  override fun process(message: AgentUpdatedMessage) {
    agentsRepository.updateAgent(message.agentId)
  }
}
