/*
 * Turns the selected chat id into agent rows for that chat. A chat id change switches to the
 * repository's attendee ids, and each id list is mapped to AgentItems carrying the chat id.
 */
package com.fensanix.mobile.ui.chat.info.items.agents

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItemViewModel
import com.fensanix.mobile.ui.chat.info.items.agents.list.AgentItem
import javax.inject.Inject

@Deprecated(message = "Not use anymore")
class AgentsViewModel @Inject constructor(
    chatsRepository: NewChatsRepository
) : ChatInfoItemViewModel(chatsRepository) {
    /**
     * Only positive chat ids query the repository; zero or negative ids use AbsentLiveData
     * instead.
     */
    val agents: LiveData<List<Long>?> = _chatId.switchMap {
        if (it > 0) chatsRepository.getChatAttendeeIds(it) else AbsentLiveData.create()
    }

    /**
     * A null list yields no items; ids [3, 5] in chat 7 give AgentItem(3, 7) and AgentItem(5, 7).
     */
    val items: LiveData<List<AgentItem>> = agents.map { agents ->
        agents.orEmpty().map { agentId ->
            AgentItem(agentId, chatId)
        }
    }
}
