/*
 * Routes client service messages by their service string. Only "typing_insight" is acted on: its
 * value goes to both chat repositories. Any other service is only logged as a warning.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers

import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.ClientServiceMessage
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate

import java.lang.reflect.Type

import javax.inject.Inject

import timber.log.Timber

class ClientServiceDelegate @Inject constructor(
	schedulers: Schedulers,
	private val chatsRepository: ChatsRepository,
	private val newChatsRepository: NewChatsRepository
) : SocketMessageDelegate<ClientServiceMessage>(schedulers) {

	override fun createType(): Type {
		return object : TypeToken<ClientServiceMessage>() {}.type
	}

	override fun process(message: ClientServiceMessage) {
		when (message.service) {
			"typing_insight" -> {
				// A null newVal becomes an empty string, so both repositories get the same
				// non-null text.
				chatsRepository.setChatTypingInsight(message.chatId, message.newVal ?: "")
				newChatsRepository.handleTypingInsight(message.chatId, message.newVal ?: "")
			}
			else -> {
				// Unknown services are not forwarded anywhere.
				Timber.w("There is unhandled ${message.getMessageTitle()} type: ${message.service}")
			}
		}
	}

}
