package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.AgentTypingMessage
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate

import java.lang.reflect.Type

import javax.inject.Inject

class AgentTypingDelegate @Inject constructor(
  schedulers: Schedulers,
  private val chatsRepository: NewChatsRepository
) : SocketMessageDelegate<AgentTypingMessage>(schedulers) {

  override fun createType(): Type = object : TypeToken<AgentTypingMessage>() {}.type

  /**
   * Passes the whole typing message to NewChatsRepository, not ChatsRepository, on the ui executor
   * from the base class.
   */
  override fun process(message: AgentTypingMessage) {
    chatsRepository.handleAgentTyping(message)
  }
}
