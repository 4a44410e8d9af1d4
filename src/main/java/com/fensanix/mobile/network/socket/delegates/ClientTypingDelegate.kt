/*
 * Passes a client's typing indicator to the chats repository as a boolean and hands the whole
 * message to the new-chats repository.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.ClientTypingMessage
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate

import java.lang.reflect.Type

import javax.inject.Inject

class ClientTypingDelegate @Inject constructor(
	schedulers: Schedulers,
	private val chatsRepository: ChatsRepository,
	private val newChatsRepository: NewChatsRepository
) : SocketMessageDelegate<ClientTypingMessage>(schedulers) {

	override fun createType(): Type {
		return object : TypeToken<ClientTypingMessage>() {}.type
	}

	override fun process(message: ClientTypingMessage) {
		// Only typing == 1 counts as typing, so 0, 2 or any other value gives false.
		chatsRepository.setChatTypingState(message.chatId, message.typing == 1)

		// This call gets the raw message rather than the derived boolean.
		newChatsRepository.handleClientTyping(message)
	}

}
