package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.agentapp.app.connect.connection
import com.fensanix.agentapp.app.core.DataProvider
import com.fensanix.agentapp.app.core.EBus
import com.fensanix.agentapp.app.core.LogoutEvent
import com.fensanix.mobile.model.pojo.socket.messages.AgentDeletedMessage
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate

import java.lang.reflect.Type

import javax.inject.Inject

class AgentDeletedDelegate @Inject constructor(
  schedulers: Schedulers,
  private val authRepository: AuthRepository,
  private val agentsRepository: AgentRepository
) : SocketMessageDelegate<AgentDeletedMessage>(schedulers) {

  override fun createType(): Type = object : TypeToken<AgentDeletedMessage>() {}.type

  override fun process(message: AgentDeletedMessage) {
    // A null agentId collapses to 0, so both null and 0 take the logout branch.
    val deletedAgentId = message.agentId ?: 0L
    if (deletedAgentId == 0L) {
      logout()
    } else {
      // Example with own agentId 42: a message agentId of 7 calls deleteAgent(7), and 42 logs out.
      if (message.agentId == null || message.agentId != authRepository.agentId) {
        agentsRepository.deleteAgent(deletedAgentId)
      } else {
        logout()
      }
    }
  }

  private fun logout() {
    // The connection is logged out before LogoutEvent is posted, so subscribers see the event
    // after the socket session has ended.
    connection.logout()
    EBus.post(LogoutEvent(DataProvider.LogoutReason.AGENT_DELETED))
  }
}
