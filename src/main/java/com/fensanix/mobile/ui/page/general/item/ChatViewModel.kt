/*
 * Turns a chat id into live views of one chat. Setting chatId pushes the id into chatIdLiveData,
 * and switchMap chains from it load the chat, the last message, the typing insight and the
 * resolved flag. The client chain follows the chat rather than the id, so it reloads whenever the
 * chat's clientId changes. messageData merges the chat, a setting and the last message into one
 * MessageData value.
 */
package com.fensanix.mobile.ui.page.general.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.model.business.ChatModel
import com.fensanix.mobile.model.business.ClientModel
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.ClientsRepository
import com.fensanix.mobile.model.repository.MessagesRepository
import com.fensanix.mobile.model.repository.SettingsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.chats.ChatsResolvedRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData

import javax.inject.Inject

import kotlin.properties.Delegates

open class ChatViewModel @Inject constructor(
        protected val chatsRepository: ChatsRepository,
        private val clientsRepository: ClientsRepository,
        private val messageRepository: MessagesRepository,
        private val settingsRepository: SettingsRepository,
        private val authRepository: AuthRepository,
        private val chatsResolvedRepository: ChatsResolvedRepository
) {

    /**
     * Source of every id-driven chain; in this class it is written only through the chatId
     * delegate.
     */
    internal val chatIdLiveData = MutableLiveData<Long>()

    // Null once the chat has left the repository (the agent left it).
    val chat: LiveData<ChatModel?> = chatIdLiveData.switchMap {
        if (it != null) chatsRepository.getChat(it)
        else AbsentLiveData.create()
    }

    val client: LiveData<ClientModel?> = chat.switchMap {
        if (it != null) clientsRepository.getClient(it.clientId)
        else AbsentLiveData.create()
    }

    private val lastMessage: LiveData<Message> = chatIdLiveData.switchMap {
        if (it != null) messageRepository.getLastMessage(it)!!
        else AbsentLiveData.create()
    }

    // Combines inbox state, the hidden-inbox setting and the last message into one value
    val messageData = MediatorLiveData<MessageData>().apply {
        // Seeded first so that each copy below has a value to build on; with all defaults, hidden
        // and inbox start true.
        value = MessageData()
        // A null chat counts as inbox, so inbox stays true until a chat arrives.
        addSource(chat){value = value?.copy(inbox = it?.isInbox(authRepository.agentId) ?: true)}
        addSource(settingsRepository.enableInboxMessagesHidden){ value = value?.copy(hidden = it) }
        addSource(lastMessage){ value = value?.copy(message = it) }
    }

    val typingInsight: LiveData<String> = chatIdLiveData.switchMap {
        if (it != null) chatsRepository.getChatTypingInsight(it)!!
        else AbsentLiveData.create()
    }

    // Pushes a changed chat id into chatIdLiveData
    var chatId by Delegates.observable(-1L) { _, old, new -> if (old != new) chatIdLiveData.value = new }

    /**
     * Reads the current chat snapshot and returns -1 while no chat has loaded, matching chatId's
     * unset value.
     */
    fun getClientId(): Long = chat.value?.clientId ?: -1L

    fun getAgentId(): Long = JivoApplication.getAgentId().toLong()

    fun markAsRead() {
        chatsRepository.markChatAsRead(chatId)
    }

    /**
     * Unlike the other chains, the no-id branch here passes false to AbsentLiveData.create.
     */
    val chatIsResolved: LiveData<Boolean> = chatIdLiveData.switchMap {
        if (it != null) chatsResolvedRepository.chatIsResolvedLiveData(it)
        else AbsentLiveData.create(false)
    }
}
