package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.AcceptOkMessage
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate

import java.lang.reflect.Type

import javax.inject.Inject

class AcceptOkDelegate @Inject constructor(
  schedulers: Schedulers,
  private val chatsRepository: ChatsRepository
) : SocketMessageDelegate<AcceptOkMessage>(schedulers) {

  override fun createType(): Type = object : TypeToken<AcceptOkMessage>() {}.type

  /**
   * Keeps the base scheduling, so this runs on the ui executor and only forwards the chat id to
   * acceptChat.
   */
  override fun process(message: AcceptOkMessage) {
    chatsRepository.acceptChat(message.chatId)
  }

}
