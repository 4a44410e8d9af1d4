/*
 * Provides the invite screen's data. The chat id is turned into the chat's attendee ids, which are
 * merged with the search query and then turned into the list of agents that can be invited.
 * Selection count and state come from the injected SelectionHelper. invite() records an analytics
 * announcement and then asks the chats repository to invite the selected ids.
 */
package com.fensanix.mobile.ui.chat.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.helpers.SelectionHelper
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import javax.inject.Inject

class InviteViewModel @Inject constructor(
        private val chatsRepository: NewChatsRepository,
        private val agentRepository: AgentRepository,
        private val selectionHelper: SelectionHelper<Long>
) : ViewModel() {

    private val _searchQuery = MutableLiveData("")
    var searchQuery by LiveDataDelegate(_searchQuery, "")

    private val _chatId = MutableLiveData<Long>()
    var chatId by LiveDataDelegate(_chatId, 0L)

    /**
     * An id of 0 or below yields an empty list without querying the repository.
     */
    private val attendees: LiveData<List<Long>?> = _chatId.switchMap { id ->
        if (id > 0) chatsRepository.getChatAttendeeIds(id) else MutableLiveData(emptyList())
    }

    /**
     * The mediator rebuilds SearchData whenever either the query or the attendees change, reading
     * the other source's current value and mapping nulls to "" or an empty list.
     */
    val searchData = MediatorLiveData<SearchData>().apply {
        value = SearchData("", emptyList())
        addSource(_searchQuery) {
            value = SearchData(it ?: "", attendees.value ?: emptyList())
        }
        addSource(attendees) {
            value = SearchData(_searchQuery.value ?: "", it ?: emptyList())
        }
    }

    /**
     * For example, attendees [5, 7] with query "  " are blank-matched and use the query-less
     * lookup, while "an" uses the filtered one.
     */
    val agents: LiveData<List<Long>> = searchData.switchMap {
        when {
            // Without attendees, no agent lookup happens and AbsentLiveData is returned.
            it.attendees.isEmpty() -> AbsentLiveData.create()
            it.query.isBlank() -> agentRepository.getAgentsToInvite(it.attendees)
            else -> agentRepository.getAgentsToInvite(it.query, it.attendees)
        }
    }

    val invitedCount: LiveData<Int>
        get() = selectionHelper.selectedCount
    val canInvite: LiveData<Boolean>
        get() = selectionHelper.hasSelection

    /**
     * The announcement is sent first, and then the currently selected ids are invited to the chat
     * id held by the delegate.
     */
    fun invite() {
        Herald.announce(
                Announcement.INVITE_INIT
                        .category("info_panel")
                        .tag("groups")
                        .strValue1("list")
        )
        chatsRepository.inviteToChat(chatId, selectionHelper.getSelected())
    }

    data class SearchData(
            val query: String,
            val attendees: List<Long>
    )
}
