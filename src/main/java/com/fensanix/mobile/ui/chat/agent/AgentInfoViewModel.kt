/*
 * Backs an agent info panel by turning the agent id and chat id set by the screen into LiveData of
 * the agent record, its status, the chat and the chat's attendee ids. From these it derives the
 * list items, the display strings and the menu options. The viewer's own profile is loaded through
 * the auth agent id and joins chat, attendees and agent in a MediatorLiveData that recomputes the
 * options whenever any of those four sources emits. The action methods read the current agentId
 * and chatId properties, so both should be set before kickFromChat, invite or getChatIdWithAgent
 * is called.
 */
package com.fensanix.mobile.ui.chat.agent

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.util.JivoStringUtils
import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.db.entities.DbChat
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.support.extensions.ComposeState
import com.fensanix.mobile.support.extensions.compose
import com.fensanix.mobile.support.extensions.switchMapWithNull
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import com.fensanix.mobile.ui.chat.agent.items.AgentInfoItem
import com.fensanix.mobile.ui.chat.agent.items.menu.option.MenuOptionItem
import com.fensanix.status.model.AgentStatus
import com.fensanix.status.model.AgentStatusRepository
import com.fensanix.status.ui.EmojiProvider
import java.util.Locale
import javax.inject.Inject

class AgentInfoViewModel @Inject constructor(
    private val appContext: Context,
    private val authRepository: AuthRepository,
    private val agentRepository: AgentRepository,
    private val chatsRepository: NewChatsRepository,
    private val oldChatsRepository: ChatsRepository,
    private val agentStatusRepository: AgentStatusRepository,
    private val emojiProvider: EmojiProvider,
) : ViewModel() {

    /**
     * Writes to agentId land here; agentLive and agentStatus, and through them every agent-based
     * output, follow each new value.
     */
    private val _agentId = MutableLiveData<Long>()
    var agentId by LiveDataDelegate(_agentId, 0)

    /**
     * The repository is queried only for positive ids, so the default 0 triggers no lookup.
     */
    private val agentLive: LiveData<DbAgent> = _agentId
        .switchMapWithNull {
            condition { it != null && it > 0 }
            ifTrue { agentRepository.getAgent(it) }
        }

    private val _chatId = MutableLiveData<Long>()
    var chatId by LiveDataDelegate(_chatId, 0)

    /**
     * Feeds menuOptions only; the chat decides whether extra options apply, through its ownerId.
     */
    private val chatLive: LiveData<DbChat?> = _chatId
        .switchMapWithNull {
            condition { it != null && it > 0 }
            ifTrue { chatsRepository.getChat(it) }
        }

    /**
     * Attendee ids of the current chat; menuOptions uses them to choose between offering invite
     * and offering remove.
     */
    private val chatAttendees = _chatId
        .switchMapWithNull {
            condition { it != null && it > 0 }
            ifTrue { chatsRepository.getChatAttendeeIds(it) }
        }

    /**
     * Evaluated once at construction from authRepository.agentId, so later changes to that id are
     * not followed.
     */
    private val profile = agentRepository.getAgent(authRepository.agentId)

    /**
     * For an id of 0 or below the status flow is not collected and AbsentLiveData.create is used
     * instead.
     */
    val agentStatus = _agentId
        .switchMap {
            if (it > 0) {
                agentStatusRepository.flowAgentStatus(it).asLiveData()
            } else {
                AbsentLiveData.create<AgentStatus>()
            }
        }

    val sectionsState = compose(
        agentStatus,
        agentLive,
    )

    val sections = sectionsState
        .map { (agentStatus, agent) ->
            val agentId = agent?.id ?: 0
            // Item order is fixed: VT_HEADER first, then VT_STATUS only when a status is set, then
            // VT_PHONE and VT_EMAIL only for a non-blank phone or email, and VT_MENU always last.
            // Items carry 0 as the id while the agent is not loaded.
            mutableListOf<AgentInfoItem>().apply {
                add(AgentInfoItem(AgentInfoItem.VT_HEADER, agentId))
                if (agentStatus.id > 0) {
                    add(AgentInfoItem(AgentInfoItem.VT_STATUS, agentId))
                }
                if (!agent?.phone.isNullOrBlank()) {
                    add(AgentInfoItem(AgentInfoItem.VT_PHONE, agentId))
                }
                if (!agent?.email.isNullOrBlank()) {
                    add(AgentInfoItem(AgentInfoItem.VT_EMAIL, agentId))
                }
                add(AgentInfoItem(AgentInfoItem.VT_MENU, agentId))
            }
        }

    /**
     * The item id comes from this ViewModel's agentId property, not from the emitted agent, and a
     * fresh single-item list is built on every agent emission.
     */
    val menu = agentLive
        .map {
            mutableListOf<AgentInfoItem>().apply {
                add(AgentInfoItem(AgentInfoItem.VT_MENU, agentId))
            }
        }

    private fun updateMenuOptions(
        chat: DbChat?,
        attendeeList: List<Long>?,
        agent: DbAgent,
        me: DbAgent,
    ) {
        // Extra options appear only when the chat is known, the viewer is an admin or owns the
        // chat, and the agent shown is not the viewer. MENU_OPTION_CHAT is always offered.
        if (chat != null && (me.isAdmin || chat.ownerId == me.id) && agent.id != me.id) {
            // Until attendees are known, membership cannot be decided, so only MENU_OPTION_CHAT is
            // offered.
            if (attendeeList == null) {
                menuOptions.value = listOf(MenuOptionItem.MENU_OPTION_CHAT)
            } else if (agent.id in attendeeList) {
                menuOptions.value = listOf(MenuOptionItem.MENU_OPTION_CHAT, MenuOptionItem.MENU_OPTION_REMOVE)
            } else {
                menuOptions.value = listOf(MenuOptionItem.MENU_OPTION_CHAT, MenuOptionItem.MENU_OPTION_INVITE)
            }
        } else {
            menuOptions.value = listOf(MenuOptionItem.MENU_OPTION_CHAT)
        }
    }

    /**
     * Starts empty so observers get a value at once. Every source handler returns early while the
     * agent or the profile is null, so the list stays empty until both have loaded. Example: the
     * viewer is an admin with id 5, the agent has id 7 and the attendees are [3, 7], which gives
     * CHAT and REMOVE; with attendees [3] it gives CHAT and INVITE.
     */
    val menuOptions = MediatorLiveData<List<Int>>().apply {
        value = emptyList()

        // Reads the other sources' current values, which may still be null; updateMenuOptions
        // handles a null chat or a null attendee list.
        addSource(chatLive) { chat ->
            val agent = agentLive.value ?: return@addSource
            val me = profile.value ?: return@addSource
            updateMenuOptions(
                chat,
                chatAttendees.value,
                agent,
                me,
            )
        }

        addSource(chatAttendees) { attendeeList ->
            val agent = agentLive.value ?: return@addSource
            val me = profile.value ?: return@addSource
            updateMenuOptions(
                chatLive.value,
                attendeeList,
                agent,
                me,
            )
        }

        addSource(agentLive) { agent ->
            agent ?: return@addSource
            val me = profile.value ?: return@addSource
            updateMenuOptions(
                chatLive.value,
                chatAttendees.value,
                agent,
                me,
            )
        }

        addSource(profile) { me ->
            val agent = agentLive.value ?: return@addSource
            me ?: return@addSource
            updateMenuOptions(
                chatLive.value,
                chatAttendees.value,
                agent,
                me,
            )
        }
    }

    /**
     * An agent that is not loaded yet gives an empty avatar string.
     */
    val avatar: LiveData<String> = agentLive.map { it?.avatar.orEmpty() }

    private val nameState = compose(
        agentStatus,
        agentLive,
    )

    // Operators get a sparkle after the name; a set status adds its emoji
    val name: LiveData<String> = nameState
        .map { (agentStatus, agent) ->
            if (agentStatus.id == 0L) {
                "${agent?.name.orEmpty()}${if (agent?.isOperator == true) "\u00A0\u2728" else ""}"
            } else {
                // The emoji for the status icon code is appended after a plain space, following
                // the name and any sparkle. Example: an operator named Ann with a set status gives
                // "Ann", a non-breaking space, the sparkle, a space, then the emoji.
                val icon = emojiProvider.getEmojiByCode(agentStatus.icon)
                "${agent?.name.orEmpty()}${if (agent?.isOperator == true) "\u00A0\u2728" else ""} $icon"
            }
        }

    val description: LiveData<String> = agentLive.map { it?.description.orEmpty() }

    /**
     * The state falls back to 6 while no agent is loaded.
     */
    val state: LiveData<Int> = agentLive.map { it?.state ?: 6 }

    val email: LiveData<String> = agentLive.map { it?.email.orEmpty() }

    /**
     * The number is formatted for the country of the device's default locale; orEmpty turns a null
     * formatter result into "".
     */
    val phone: LiveData<String> = agentLive.map {
        JivoStringUtils.newFormatPhoneNumber(
            it?.phone.orEmpty(),
            Locale.getDefault().country
        ).orEmpty()
    }

    /**
     * The analytics announcement is sent before the removal; the removal uses the property values
     * at call time.
     */
    fun kickFromChat() {
        Herald.announce(Announcement.KICK)
        chatsRepository.removeFromChat(chatId, agentId)
    }

    fun invite() {
        Herald.announce(
            Announcement.INVITE_INIT
                .category("info_panel")
                .tag("groups")
                .strValue1("panel")
        )
        // Only the agent shown in this panel is invited, wrapped in a one-element list.
        chatsRepository.inviteToChat(chatId, listOf(agentId))
    }

    fun getChatIdWithAgent(): Long {
        // Reads the LiveData's current value synchronously without observing it, and returns 0
        // when that LiveData holds no value at the moment of the call.
        return oldChatsRepository.getChatForAgent(agentId).value?.id ?: 0L
    }
}
