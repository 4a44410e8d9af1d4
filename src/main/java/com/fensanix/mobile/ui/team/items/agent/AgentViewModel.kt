/*
 * Turns one agent id into the display data for an agent item in the team list. Setting agentId
 * feeds agentIdLiveData, and the agent record, its status and its chat are each switched from it,
 * with ids of zero or below giving AbsentLiveData instead of a repository query. The text fields
 * come from the agent, and the chat leads to its last message, which picks the info or message
 * view state.
 */
package com.fensanix.mobile.ui.team.items.agent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.db.entities.DbChat
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.repository.MessagesRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.support.extensions.ComposeState
import com.fensanix.mobile.support.extensions.compose
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import com.fensanix.status.model.AgentStatus
import com.fensanix.status.model.AgentStatusRepository
import com.fensanix.status.ui.EmojiProvider
import javax.inject.Inject

class AgentViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val agentRepository: AgentRepository,
    private val chatsRepository: NewChatsRepository,
    private val messagesRepository: MessagesRepository,
    private val agentStatusRepository: AgentStatusRepository,
    private val emojiProvider: EmojiProvider
) {

    /**
     * This is the only input: every switchMap below restarts its repository query when this id
     * changes.
     */
    private val agentIdLiveData = MutableLiveData<Long>()
    /**
     * Reads and writes go through agentIdLiveData by way of LiveDataDelegate, with 0L given as the
     * default.
     */
    var agentId: Long by LiveDataDelegate(agentIdLiveData, 0L)

    val agent: LiveData<DbAgent> = agentIdLiveData.switchMap { agentId ->
        if (agentId > 0) agentRepository.getAgent(agentId) else AbsentLiveData.create()
    }

    val avatar: LiveData<String> = agent.map { agent ->
        agent?.avatar ?: ""
    }

    private val agentStatus: LiveData<AgentStatus> = agentIdLiveData.switchMap { agentId ->
        if (agentId > 0) agentStatusRepository.flowAgentStatus(agentId).asLiveData()
        else AbsentLiveData.create()
    }

    private val nameState: LiveData<ComposeState<AgentStatus, DbAgent>> = compose(agentStatus, agent)

    val name: LiveData<String> = nameState.map { (status, agent) ->
        // Operators get a sparkle after their name
        val star = if (agent?.isOperator == true) "\u00A0\u2728" else ""
        val name = "${agent?.name}$star"
        // A status id of 0 leaves the plain name; any other status has its icon code turned into
        // an emoji by emojiProvider and appended after a space.
        if (status.id == 0L) {
            name
        } else {
            "$name ${emojiProvider.getEmojiByCode(status.icon)}"
        }
    }

    val info: LiveData<String> = agent.map { agent ->
        val description = agent?.description ?: ""
        val email = agent?.email ?: ""
        "$description\n$email"
    }

    /**
     * Nullable, so a missing chat still reaches lastMessage, which then falls back to
     * AbsentLiveData.
     */
    val chat: LiveData<DbChat?> = agentIdLiveData.switchMap { agentId ->
        if (agentId > 0) chatsRepository.getChatForAgent(agentId) else AbsentLiveData.create()
    }

    val lastMessage: LiveData<Message> = chat.switchMap { chat ->
        chat?.let { messagesRepository.getLastMessageFromDb(it.id) } ?: AbsentLiveData.create()
    }

    val state: LiveData<Int> = agent.map { agent ->
        agent?.state ?: 6
    }

    /**
     * Compares against the signed-in agent id held by authRepository.
     */
    fun isMe() = authRepository.agentId == agentId

    /**
     * Reads the cached value of chat, which the switchMap fills only while chat is observed, so
     * this gives 0 until a chat has loaded.
     */
    fun getChatId() = chat.value?.id ?: 0L

    // Shows the last message once there is one, the agent info otherwise
    private val _viewState = MediatorLiveData<Int>().apply {
        // Starts in info mode, so the item shows agent info before lastMessage has emitted.
        value = STATE_INFO
        addSource(lastMessage) {
            value = if (it == null) STATE_INFO else STATE_MESSAGE
        }
    }

    val viewState: LiveData<Int> = _viewState

    companion object {
        const val STATE_INFO = 0
        const val STATE_MESSAGE = 1
    }
}
