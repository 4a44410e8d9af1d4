/*
 * Reacts to a chat-removed socket event by dropping the chat, by its id, from both the chats and
 * new-chats repositories.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import com.fensanix.mobile.model.pojo.socket.params.ChatRemovedParams
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import java.lang.reflect.Type
import javax.inject.Inject

internal class ChatRemovedDelegate @Inject constructor(
        schedulers: Schedulers,
        private val chatsRepository: ChatsRepository,
        private val newChatsRepository: NewChatsRepository
) : SocketMessageDelegate<SocketMessage>(schedulers) {
    /**
     * Tells the base delegate to parse the params as ChatRemovedParams, which is why process can
     * cast message.params to that type.
     */
    override fun createType(): Type = object : TypeToken<ChatRemovedParams>() {}.type

    override fun process(message: SocketMessage) {
        val params = message.params as ChatRemovedParams
        // The same chatId goes to both repositories, so the chat is dropped from each store.
        chatsRepository.removeChat(params.chatId)
        newChatsRepository.removeChat(params.chatId)
    }
}
