/*
 * Exposes one chat's typing state to the UI. Setting chatId re-runs a switchMap that subscribes to
 * the repository's typing LiveData for that chat. Two mapped LiveData then derive a busy flag and
 * the list of typing agents' ids from it. isVisible is read only when chatId changes, so it must
 * be set before chatId for the lookup to start. getAgentName turns an agent id into a name.
 */
package com.fensanix.mobile.ui.chat.typing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.fensanix.mobile.model.business.ChatTyping
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate

import javax.inject.Inject

class TypingViewModel @Inject constructor(
    private val chatsRepository: NewChatsRepository,
    private val agentsRepository: AgentRepository,
) : ViewModel() {

    private val _chatId: MutableLiveData<Long?> = MutableLiveData()
    var chatId: Long? by LiveDataDelegate(_chatId, 0L)

    private val typingInfo: LiveData<ChatTyping?>

    val inProgress: LiveData<Boolean>

    val agentsList: LiveData<List<Long>>

    var isVisible = false

    init {
        // A null or 0 id, or a hidden view, uses AbsentLiveData instead of querying the
        // repository. Changing isVisible later has no effect until chatId is set again.
        typingInfo = _chatId.switchMap { alias ->
            if (alias == null || alias == 0L || !isVisible) {
                AbsentLiveData.create()
            } else {
                chatsRepository.getChatTyping(alias) as LiveData<ChatTyping?>
            }
        }
        // True if the client is typing or any agent is. For example, clientTyping false with
        // agentsTyping [5] gives true, and no typing info gives false.
        inProgress = typingInfo.map { t: ChatTyping? -> t != null && (t.clientTyping || t.agentsTyping.isNotEmpty()) }
        agentsList = typingInfo.map { t: ChatTyping? -> t?.agentsTyping ?: emptyList() }
    }

    fun getAgentName(agentId: Long): String {
        // A missing name becomes an empty string.
        return agentsRepository.getAgentNameSync(agentId).orEmpty()
    }

}
