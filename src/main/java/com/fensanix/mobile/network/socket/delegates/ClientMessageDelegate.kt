/*
 * Handles an incoming client chat message: it stores the message as the last message, then creates
 * or updates the chat record, notifies the new-chats repository about conference or error media,
 * and marks the chat unresolved. The inherited MessageDelegate supplies chatsRepository,
 * newChatsRepository and loadClientChat, which update relies on.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.business.ChatModel
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.pojo.socket.messages.ClientMessage
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.MessagesRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.chats.UnresolveChatUseCase

import java.lang.reflect.Type

import javax.inject.Inject

class ClientMessageDelegate @Inject constructor(
	schedulers: Schedulers,
	authRepository: AuthRepository,
	chatsRepository: ChatsRepository,
	newChatsRepository: NewChatsRepository,
	private val messagesRepository: MessagesRepository,
	private val unresolveChatUseCase: UnresolveChatUseCase
) : MessageDelegate<ClientMessage, ClientMessage>(
	schedulers,
	authRepository,
	chatsRepository,
	newChatsRepository
) {

	override fun createType(): Type {
		// The anonymous TypeToken subclass captures ClientMessage as a runtime Type so Gson can
		// deserialize the payload into it.
		return object : TypeToken<ClientMessage>() {}.type
	}

	override fun doBeforeUpdate(message: ClientMessage) {
		// Converts the socket payload into the stored Message model before it is recorded.
		val msg: Message = Message.createFrom(message)
		messagesRepository.putLastMessage(msg)
	}

	override fun update(message: ClientMessage) {
		// A null value means no chat is held for this id yet.
		val modelValue: ChatModel? = chatsRepository.getChat(message.chatId).value

		if (modelValue == null) {
			// Builds a minimal chat from the message fields alone, with empty lists, then loads
			// the full chat for the same id.
			chatsRepository.updateChat(ChatModel(
				id = message.chatId,
				ArrayList(),
				ArrayList(),
				clientId = message.clientId,
				null,
				lastMessageId = message.msgId,
				latestActivityDate = message.createdTs,
				state = 1
			))
			loadClientChat(message.chatId)
		} else {
			// The copy keeps the other fields, and apply increments unreadCount on the copy before
			// it is stored.
			chatsRepository.updateChat(modelValue.copy(
				lastMessageId = message.msgId,
				latestActivityDate = message.createdTs,
			).apply {
				unreadCount += 1
			})
		}

		// A missing media or type skips this step, and only the exact strings "conference" and
		// "error" match.
		message.media?.type?.let {
			if (listOf("conference", "error").contains(it)) {
				newChatsRepository.handleConferenceMessage(message.chatId)
			}
		}

		// Runs for every client message, whether the chat was new or already held.
		unresolveChatUseCase.execute(message.chatId)
	}

}
