/*
 * Keeps team and group chats in the local database and in in-memory caches, and syncs them with
 * the team chats and socket APIs. Reads hand back LiveData straight from the DAOs. Writes run on
 * the io scheduler. Each server mutation builds a NetworkResource and watches it with a forever
 * observer that removes itself after the first result or error. Conference creation matches an
 * HTTP response with a socket confirmation through jazzTimeouts: either may come first, and a
 * main-thread timer fails the request if the confirmation is late. Unread state reported by the
 * SDK is forwarded into hasSupportMessages.
 */
package com.fensanix.mobile.model.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import async.Schedulers
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.LeaveEvent
import com.fensanix.mobile.db.dao.ChatDao
import com.fensanix.mobile.db.dao.MessageDao
import com.fensanix.mobile.db.entities.DbAttendee
import com.fensanix.mobile.db.entities.DbChat
import com.fensanix.mobile.db.entities.DbChatAgent
import com.fensanix.mobile.db.entities.DbMessage
import com.fensanix.mobile.model.business.ChatTyping
import com.fensanix.mobile.model.cache.MemoryCache
import com.fensanix.mobile.model.pojo.Response
import com.fensanix.mobile.model.pojo.chat.Chat
import com.fensanix.mobile.model.pojo.chat.ChatNotificationStatus
import com.fensanix.mobile.model.pojo.chat.GroupChat
import com.fensanix.mobile.model.pojo.chat.GroupChatsListResponse
import com.fensanix.mobile.model.pojo.chat.InviteResponse
import com.fensanix.mobile.model.pojo.chat.TeamChatResponse
import com.fensanix.mobile.model.pojo.message.WsConferenceBody
import com.fensanix.mobile.model.pojo.socket.messages.AgentTypingMessage
import com.fensanix.mobile.model.pojo.socket.messages.ClientTypingMessage
import com.fensanix.mobile.model.pojo.socket.params.ChatMessageParams
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.network.api.TeamChatsApi
import com.fensanix.mobile.network.api.WsApi
import com.fensanix.mobile.network.resource.CacheResource
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import jivo.sdk.JivoSdk
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeoutException
import javax.inject.Inject

/**
 * Also acts as the SDK's new-message listener, so onNewMessage can be called from outside the
 * app's own code.
 */
class NewChatsRepositoryImpl @Inject constructor(
    private val api: TeamChatsApi,
    private val schedulers: Schedulers,
    private val storage: SharedStorage,
    private val chatDao: ChatDao,
    private val messageDao: MessageDao,
    private val authRepository: AuthRepository,
    private val wsApi: WsApi
) : NewChatsRepository, JivoSdk.NewMessageListener {
    companion object {
        /**
         * With a period of zero, a non-forced load still fetches whenever at least one millisecond
         * has passed since the last update, e.g. groupLastUpdate 1000 and now 1001 gives a delta
         * of 1 > 0.
         */
        private const val UPDATE_PERIOD_GROUPS = 0
        /**
         * Milliseconds, so 30 seconds, counted from the HTTP response to the conference call.
         */
        private const val JAZZ_TIMEOUT = 30000L
    }

    /**
     * Chat id to attendee agent ids, read without touching the database by getChatAttendeeIdsSync.
     * It is filled at startup and by save, invite and removal.
     */
    private val chatAttendeesCache = MemoryCache<Long, List<Long>>()
    /**
     * Per-chat typing state; the ChatTyping objects are changed in place and then set again so
     * that observers are notified.
     */
    private val chatTypingCache = MemoryCache<Long, ChatTyping>()
    /**
     * Main-thread handler that runs and cancels the conference timeout runnables.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Per-chat conference state, exposed by getJazzConferenceState and updated by both the HTTP
     * path and the socket path.
     */
    private val jazzConferences = MemoryCache<Long, Resource<Boolean?>>()
    /**
     * An entry with handled true means the socket confirmation came first. An entry holding a
     * runnable means the HTTP response came first and a timeout is pending. The entry is removed
     * once both sides have met.
     */
    private val jazzTimeouts = HashMap<Long, ConferenceMessageState>()
    /**
     * Starts false until the SDK first reports unread state.
     */
    private val _hasSupportMessages = MutableLiveData(false)

    override val hasSupportMessages: LiveData<Boolean> get() = _hasSupportMessages

    /**
     * postValue is used so the SDK may call this from any thread.
     */
    override fun onNewMessage(hasUnread: Boolean) {
        _hasSupportMessages.postValue(hasUnread)
    }

    /**
     * Warms the attendee cache from the database in the background; until this finishes,
     * getChatAttendeeIdsSync returns an empty list.
     */
    init {
        schedulers.io.execute {
            chatDao.getGroupsSync().forEach { chatId ->
                val attendees = chatDao.getChatAttendeeIdsSync(chatId)
                chatAttendeesCache.post(chatId, attendees)
            }
        }
    }

    /**
     * The database LiveData is the source of truth. A fetched list is not emitted directly but
     * saved through save, which then shows up in the group query.
     */
    override fun loadGroups(force: Boolean): LiveData<Resource<List<Long>>> =
        CacheResource.Builder<List<Long>, GroupChatsListResponse>(schedulers)
            .loadFromDb { chatDao.getGroups() }
            .shouldFetch { groups ->
                if (force) {
                    true
                } else {
                    val now = System.currentTimeMillis()
                    val updateDelta = now - storage.groupLastUpdate
                    // Fetches when nothing is cached or the update period has passed; force skips
                    // this check.
                    groups.isNullOrEmpty() || updateDelta > UPDATE_PERIOD_GROUPS
                }
            }
            .call { api.getChatsList(authRepository.siteId, authRepository.agentId) }
            .handle {
                // save drops any chat whose agent list lacks the current agent. The timestamp is
                // still stamped even when chats is null.
                it.chats?.forEach(::save)
                storage.groupLastUpdate = System.currentTimeMillis()
            }
            .build()
            .asLiveData()

    /**
     * An empty query returns every group. Otherwise the query is lowercased and wrapped in %
     * wildcards, e.g. "Sales" becomes "%sales%".
     */
    override fun searchGroups(query: String): LiveData<List<Long>> {
        return if (query.isEmpty()) {
            chatDao.getGroups()
        } else {
            val lowercase = query.lowercase(Locale.getDefault())
            chatDao.searchGroups("%$lowercase%")
        }
    }

    /**
     * The network is hit only when the chat is not stored locally or force is set.
     */
    override fun loadChat(chatId: Long, force: Boolean): LiveData<Resource<DbChat?>> =
        CacheResource.Builder<DbChat?, TeamChatResponse>(schedulers)
            .loadFromDb { chatDao.getChat(chatId) }
            .shouldFetch { chat -> chat == null || force }
            .call { api.getChat(authRepository.siteId, chatId) }
            .handle { response -> save(response.chat) }
            .build()
            .asLiveData()

    override fun getChat(chatId: Long): LiveData<DbChat?> = chatDao.getChat(chatId)

    /**
     * The current agent's own chat uses a separate query; any other agent's chat is looked up by
     * pairing that agent with the current agent.
     */
    override fun getChatForAgent(agentId: Long): LiveData<DbChat?> {
         return if(agentId == authRepository.agentId) {
             chatDao.getChatForMyAgent(agentId)
         } else {
             chatDao.getChatForAgent(agentId, authRepository.agentId)
         }
    }

    override fun getChatNotificationsStatus(chatId: Long, agentId: Long): LiveData<ChatNotificationStatus?> =
        chatDao.getChatNotificationStatus(chatId, agentId)

    override fun getChatAttendeeIds(chatId: Long) = chatDao.getChatAttendeeIds(chatId)

    /**
     * Reads the memory cache only, never the database, so a chat not yet cached gives an empty
     * list.
     */
    override fun getChatAttendeeIdsSync(chatId: Long): List<Long> =
        chatAttendeesCache.get(chatId).value ?: emptyList()

    override fun getChatAttendeesCount(chatId: Long): LiveData<Int?> = chatDao.getChatAttendeesCount(chatId)

    /**
     * The local status is written first, so the UI changes at once. A failed request is only
     * logged and the local value stays as written.
     */
    override fun setChatNotifications(chatId: Long, status: Int) {
        schedulers.io.execute {
            chatDao.updateChatNotificationsStatus(chatId, authRepository.agentId, status)
        }
        val data = NetworkResource.Builder(schedulers)
            .createCall { api.putNotificationStatus(authRepository.siteId, chatId, status) }
            .handleResponse { it.isOk }
            .build()
            .asLiveData()
        // observeForever is used because no lifecycle owner exists here. Removing the observer in
        // both branches ends the subscription after one outcome.
        data.observeForever(object : Observer<Resource<Boolean>> {
            override fun onChanged(value: Resource<Boolean>) {
                ResourceHandler.of(value)
                    .result {
                        data.removeObserver(this)
                    }
                    .error { error ->
                        Timber.e(error)
                        data.removeObserver(this)
                    }
                    .handle()
            }
        })
    }

    override fun inviteToChat(chatId: Long, attendees: List<Long>) {
        val data = NetworkResource.Builder(schedulers)
            .createCall { api.invite(authRepository.siteId, chatId, attendees) }
            .handleResponse { response ->
                schedulers.io.execute {
                    response.chat.agentIds?.forEach {
                        chatDao.insertChatAgent(DbChatAgent(chatId, it))
                    }
                    response.chat.attendees?.forEach {
                        chatDao.insertChatAttendee(DbAttendee.createFrom(chatId, it))
                        // The cache is rebuilt from the cached ids plus the requested attendees
                        // list, not from the attendees in the response, and this runs once per
                        // returned attendee.
                        val newAttendees: MutableList<Long> = getChatAttendeeIdsSync(chatId).toMutableList()
                        newAttendees.addAll(attendees)
                        chatAttendeesCache.post(chatId, newAttendees)
                    }

                    // Inserts the chat if it is missing, otherwise merges the response into the
                    // stored row.
                    val chat = chatDao.getChatSync(chatId)
                    if (chat == null) {
                        chatDao.insertChat(DbChat.createFrom(response.chat))
                    } else {
                        chatDao.updateChat(chat.updateFrom(response.chat))
                    }
                }
                response.isOk
            }
            .build()
            .asLiveData()

        data.observeForever(object : Observer<Resource<Boolean>> {
            override fun onChanged(resource: Resource<Boolean>) {
                ResourceHandler.of(resource)
                    .result { data.removeObserver(this) }
                    .error { error ->
                        Timber.e(error)
                        data.removeObserver(this)
                    }
                    .handle()
            }
        })
    }

    /**
     * Local rows are removed before the request, so the chat disappears at once whatever the
     * server answers.
     */
    override fun leaveFromChat(chatId: Long) {
        schedulers.io.execute {
            chatDao.removeChat(chatId)
            chatDao.removeChatAgents(chatId)
            chatDao.removeChatAttendees(chatId)
        }
        val data = NetworkResource.Builder(schedulers)
            .createCall { api.leave(authRepository.siteId, chatId) }
            .handleResponse { it.isOk }
            .build()
            .asLiveData()

        data.observeForever(object : Observer<Resource<Boolean>> {
            override fun onChanged(resource: Resource<Boolean>) {
                ResourceHandler.of(resource)
                    .result {
                        data.removeObserver(this)
                        // LeaveEvent goes out on the default EventBus only after the server
                        // confirms; an error is just logged.
                        EventBus.getDefault().post(LeaveEvent())
                    }
                    .error { error ->
                        Timber.e(error)
                        data.removeObserver(this)
                    }
                    .handle()
            }
        })
    }

    /**
     * Database rows and cache are updated before the server call. For example, cached [3, 5, 7]
     * with agentId 5 becomes [3, 7].
     */
    override fun removeFromChat(chatId: Long, agentId: Long) {
        schedulers.io.execute {
            chatDao.removeChatAgent(chatId, agentId)
            chatDao.removeChatAttendee(chatId, agentId)
        }
        val newAttendees = getChatAttendeeIdsSync(chatId).filter { it != agentId }
        chatAttendeesCache.post(chatId, newAttendees)
        val data = NetworkResource.Builder(schedulers)
            .createCall { api.remove(authRepository.siteId, chatId, agentId) }
            .handleResponse { it.isOk }
            .build()
            .asLiveData()

        data.observeForever(object : Observer<Resource<Boolean>> {
            override fun onChanged(resource: Resource<Boolean>) {
                ResourceHandler.of(resource)
                    .result { data.removeObserver(this) }
                    .error { error ->
                        Timber.e(error)
                        data.removeObserver(this)
                    }
                    .handle()
            }
        })
    }

    /**
     * Same local removal as removeFromChat, but with no API call.
     */
    override fun removeFromDaoAndCache(chatId: Long, agentId: Long) {
        schedulers.io.execute {
            chatDao.removeChatAgent(chatId, agentId)
            chatDao.removeChatAttendee(chatId, agentId)
        }
        val newAttendees = getChatAttendeeIdsSync(chatId).filter { it != agentId }
        chatAttendeesCache.post(chatId, newAttendees)
    }

    override fun markAsRead(chatId: Long) {
        schedulers.io.execute {
            chatDao.markChatAsRead(chatId)
        }
    }

    override fun markAsRead(chatId: Long, msgId: Long) {
        schedulers.io.execute {
            val chat = chatDao.getChatSync(chatId) ?: return@execute
            // Marks the chat read only when msgId is at least the stored messageId, e.g. stored 40
            // and msgId 42 marks it, while msgId 38 leaves it unread. A chat that is not stored is
            // ignored.
            if (chat.messageId <= msgId) {
                chatDao.markChatAsRead(chatId)
            }
        }
    }

    /**
     * Unlike leaveFromChat, this also deletes the chat's messages and makes no server call.
     */
    override fun removeChat(chatId: Long) {
        schedulers.io.execute {
            chatDao.removeChat(chatId)
            chatDao.removeChatAgents(chatId)
            chatDao.removeChatAttendees(chatId)
            messageDao.deleteChatMessages(chatId)
        }
    }

    /**
     * Runs on io because save makes synchronous DAO calls.
     */
    override fun saveAgentsChats(chats: List<Chat>) {
        schedulers.io.execute {
            chats.forEach(::save)
        }
    }

    override fun getChatTyping(chatId: Long): LiveData<ChatTyping> = chatTypingCache.get(chatId)

    /**
     * typing above 0 adds the agent and typing 0 removes it. A message that changes nothing
     * returns before set, so observers are not notified. A chat with no entry always gets a new
     * one, which is empty if typing is 0.
     */
    override fun handleAgentTyping(message: AgentTypingMessage) {
        var chatTyping = chatTypingCache.get(message.chatId).value
        if (chatTyping == null) {
            chatTyping = ChatTyping().apply {
                if (message.typing > 0) {
                    agentsTyping.add(message.agentId)
                }
            }
        } else {
            if(message.typing > 0 && !chatTyping.agentsTyping.contains(message.agentId)) {
                chatTyping.agentsTyping.add(message.agentId)
            } else if(message.typing == 0 && chatTyping.agentsTyping.contains(message.agentId)) {
                chatTyping.agentsTyping.remove(message.agentId)
            } else {
                return
            }
        }
        chatTypingCache.set(message.chatId, chatTyping)
    }

    /**
     * Called with chat message params so that an agent who just sent a message stops showing as
     * typing. A chat without typing state is left alone.
     */
    override fun clearAgentTyping(message: ChatMessageParams) {
        val chatTyping = chatTypingCache.get(message.chatId).value ?: return
        if (chatTyping.agentsTyping.contains(message.fromId)) {
            chatTyping.agentsTyping.remove(message.fromId)
        }
        chatTypingCache.set(message.chatId, chatTyping)
    }

    /**
     * Creates the typing entry if needed; any positive typing value counts as typing.
     */
    override fun handleClientTyping(message: ClientTypingMessage) {
        val chatTyping = chatTypingCache.get(message.chatId).value ?: ChatTyping()
        chatTyping.clientTyping = message.typing > 0
        chatTypingCache.set(message.chatId, chatTyping)
    }

    /**
     * Stores the latest insight text on the typing entry, creating the entry if absent.
     */
    override fun handleTypingInsight(chatId: Long, value: String) {
        val chatTyping = chatTypingCache.get(chatId).value ?: ChatTyping()
        chatTyping.clientInsight = value
        chatTypingCache.set(chatId, chatTyping)
    }

    /**
     * Clears the chat, agent, attendee and message tables on io.
     */
    override fun logout() {
        schedulers.io.execute {
            chatDao.deleteAllChats()
            chatDao.deleteAllChatsAgents()
            chatDao.deleteAllChatsAttendees()
            messageDao.deleteAllMessages()
        }
    }

    override fun hasNewMessagesFromTeam(): LiveData<Boolean> {
        // Maps the DAO's unread count to a flag, e.g. 3 becomes true and 0 becomes false.
        return chatDao.newMessagesCount().map { it > 0 }
    }

    /**
     * Runs on the caller's thread, which here is the CacheResource handler or the io executor.
     * Chats without the current agent are skipped entirely.
     */
    private fun save(chat: GroupChat) {
        val agentsIds = chat.agentIds ?: return
        if (!agentsIds.contains(authRepository.agentId)) return
        agentsIds.forEach {
            chatDao.insertChatAgent(DbChatAgent(chat.id, it))
        }
        chat.attendees?.forEach { attendee ->
            chatDao.insertChatAttendee(DbAttendee.createFrom(chat.id, attendee))
            // Posts the full attendee id list once per attendee. Each post carries the same list,
            // so the last value equals the first.
            chatAttendeesCache.post(chat.id, chat.attendees.map { it.agentId })
        }
        chat.lastMessage?.let {
            messageDao.insertMessage(DbMessage.createFrom(it))
        }
        // Keeps the existing row and merges the response into it instead of replacing it.
        val chatEntity = chatDao.getChatSync(chat.id)
        if (chatEntity == null) {
            chatDao.insertChat(DbChat.createFrom(chat))
        } else {
            chatDao.updateChat(chatEntity.updateFrom(chat))
        }
    }

    /**
     * Same filtering as the GroupChat overload, but the chat row is always inserted, with no check
     * for an existing row.
     */
    private fun save(chat: Chat) {
        val agentsIds = chat.agentIds ?: return
        if (!agentsIds.contains(authRepository.agentId)) return
        agentsIds.forEach {
            chatDao.insertChatAgent(DbChatAgent(chat.id, it))
        }
        chat.attendees?.forEach { attendee ->
            chatDao.insertChatAttendee(DbAttendee.createFrom(chat.id, attendee))
            chatAttendeesCache.post(chat.id, chat.attendees.map { it.agentId })
        }
        chat.lastMessage?.let {
            messageDao.insertMessage(DbMessage.createFrom(it))
        }
        chatDao.insertChat(DbChat.createFrom(chat))
    }

    override fun getJazzConferenceState(chatId: Long): LiveData<Resource<Boolean?>> {
        // A chat with no conference attempt reports success(false).
        return jazzConferences.get(chatId, Resource.success(false))
    }

    override fun createJazzConference(chatId: Long, clientId: Long) {
        // Loading is set before the request so the UI shows progress during the call.
        jazzConferences.set(chatId, Resource.loading(false))
        val data = NetworkResource.Builder(schedulers)
            .createCall {
                // The socket call is keyed by the application's uuid.
                val uuid = JivoApplication.get().uuid
                wsApi.conference(uuid, authRepository.siteId, WsConferenceBody(clientId))
            }
            .handleResponse {
                val timeoutState = jazzTimeouts[chatId]
                // The socket confirmation already arrived, so the entry is consumed and the
                // conference succeeds at once.
                if (timeoutState != null && timeoutState.handled) {
                    jazzTimeouts.remove(chatId)
                    jazzConferences.set(chatId, Resource.success(true))
                } else {
                    // Fails the conference if no confirmation arrives before the timeout
                    val runnable = Runnable {
                        jazzConferences.set(chatId, Resource.error("There is some problems on server", TimeoutException("There is some problems on server"), false))
                    }
                    // Stores the runnable so that handleConferenceMessage can cancel it with
                    // removeCallbacks.
                    jazzTimeouts[chatId] = ConferenceMessageState(false, runnable)
                    handler.postDelayed(runnable, JAZZ_TIMEOUT)
                }
                // true is returned whether or not the conference is confirmed yet; the real
                // outcome is reported through jazzConferences.
                true
            }
            .build()
            .asLiveData()

        data.observeForever(object : Observer<Resource<Boolean>> {
            override fun onChanged(value: Resource<Boolean>) {
                ResourceHandler.of(value)
                    .result {
                        data.removeObserver(this)
                    }
                    .error { error ->
                        Timber.e(error)
                        // A failed HTTP call fails the conference state with the request's
                        // throwable.
                        jazzConferences.set(chatId, Resource.error("There is some problems on server", value.throwable, false))
                        data.removeObserver(this)
                    }
                    .handle()
            }
        })
    }

    /**
     * Socket side of the match. If the HTTP response came first at t=0 and this call arrives at
     * t=10s, the timer is cancelled and success is set. If this call comes first, it records
     * handled so the HTTP handler succeeds on arrival.
     */
    override fun handleConferenceMessage(chatId: Long) {
        val timeout = jazzTimeouts[chatId]
        if (timeout == null) {
            jazzTimeouts[chatId] = ConferenceMessageState(true)
        } else {
            timeout.runnable?.let(handler::removeCallbacks)
            jazzTimeouts.remove(chatId)
            jazzConferences.set(chatId, Resource.success(true))
        }
    }

    /**
     * handled is set only by the socket path; runnable is set only by the HTTP path.
     */
    class ConferenceMessageState(val handled: Boolean = false, val runnable: Runnable? = null)
}
