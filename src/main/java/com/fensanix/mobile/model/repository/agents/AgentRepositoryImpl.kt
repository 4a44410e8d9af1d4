/*
 * Keeps the agents stored through AgentDao in step with the agents REST API and with socket
 * messages, and mirrors each agent's name, avatar and email-based mention tag in in-memory maps
 * for synchronous lookups. Read methods pass DAO LiveData queries straight through. loadAgent and
 * loadAgents fetch from the server through CacheResource. Socket updates run on the io executor:
 * each reads the stored row, copies selected fields into it and updates it, or inserts a new row.
 * Each path that receives an ApiAgent calls updateAgentsCache first, so the maps and the agent
 * status repository see the same data, and updateAgent batches requests on the main looper for one
 * second.
 */
package com.fensanix.mobile.model.repository.agents

import android.os.Handler
import android.os.Looper
import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import async.Schedulers
import com.fensanix.mobile.db.dao.AgentDao
import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.socket.messages.LoginOkMessage
import com.fensanix.mobile.model.pojo.socket.messages.PresenceMessage
import com.fensanix.mobile.model.pojo.socket.messages.ResumeOkMessage
import com.fensanix.mobile.model.pojo.socket.messages.UpdateRmoContextMessage
import com.fensanix.mobile.model.pojo.socket.params.AgentsUpdatedParams
import com.fensanix.mobile.model.pojo.socket.params.WorkTimeParams
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.channels.ChannelsRepository
import com.fensanix.mobile.network.api.AgentsApi
import com.fensanix.mobile.network.resource.CacheResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.extensions.firstName
import com.fensanix.status.model.AgentStatus
import com.fensanix.status.model.AgentStatusRepository
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.fensanix.mobile.model.pojo.agent.AgentResponse
import com.fensanix.mobile.model.pojo.agent.AgentsResponse
import timber.log.Timber

@Suppress("HardCodedStringLiteral")
class AgentRepositoryImpl @Inject constructor(
    private val schedulers: Schedulers,
    private val agentsApi: AgentsApi,
    private val agentDao: AgentDao,
    private val agentStatusRepository: AgentStatusRepository,
    private val authRepository: AuthRepository,
    private val channelsRepository: ChannelsRepository
) : AgentRepository {

    /**
     * All four caches are guarded together by the monitor of agentNameCache; every read and write
     * of any of them synchronizes on that one object, so a tag and its mention entry are written
     * under the same lock.
     */
    private val agentNameCache = LongSparseArray<String>()
    private val agentAvatarCache = LongSparseArray<String>()
    /**
     * Keyed by tag text rather than id, so mapMentionToId can turn a typed tag back into the id
     * form.
     */
    private val agentMentionCache = HashMap<String, String>()
    private val agentTagCache = LongSparseArray<String>()

    /**
     * Fills the caches from rows already stored, off the main thread, so the synchronous getters
     * can answer before any network load; until it finishes they return empty or null.
     */
    init {
        schedulers.io.execute {
            agentDao.getAgentsSync().forEach { synchronized(agentNameCache) {
                agentNameCache.put(it.id, it.name)
                agentAvatarCache.put(it.id, it.avatar)
                // Only the text before the first '@' is kept: an email whose local part is "ann"
                // gives tag "@ann", and agent 42 gets mention "<@42>"; an email with no '@' is
                // used whole.
                val tag = "@${it.email.split("@")[0]}"
                agentMentionCache[tag] = "<@${it.id}>"
                agentTagCache.put(it.id, tag)
            } }
        }
    }

    override fun getAgents(): LiveData<List<Long>> {
        return agentDao.getAgents(authRepository.agentId)
    }

    override fun getAgent(agentId: Long): LiveData<DbAgent> {
        return agentDao.getAgent(agentId)
    }

    /**
     * The cached full name may be absent; orEmpty guarantees a non-null result, so callers get ""
     * for an unknown id.
     */
    override fun getAgentNameSync(agentId: Long): String {
        val name = synchronized(agentNameCache) { agentNameCache[agentId] }
        return name.firstName().orEmpty()
    }

    override fun getAgentTagSync(agentId: Long): String {
        return synchronized(agentNameCache) { agentTagCache[agentId] }.orEmpty()
    }

    /**
     * Unlike the name and tag getters, this returns null for an id that was never cached.
     */
    override fun getAgentAvatarSync(agentId: Long): String? {
        return synchronized(agentNameCache) { agentAvatarCache[agentId] }
    }

    override fun getAttendees(ids: List<Long>): LiveData<List<Long>> {
        return agentDao.sortAgents(ids)
    }

    override fun getAgentsToInvite(attendees: List<Long>): LiveData<List<Long>> {
        return agentDao.getAgentsToInvite(attendees)
    }

    override fun getAgentsToInvite(name: String, attendees: List<Long>): LiveData<List<Long>> {
        // The text is wrapped in % wildcards so the query can match it as a substring: "an"
        // becomes "%an%", and an empty name becomes "%%", which matches any value.
        return agentDao.getAgentsToInvite("%$name%", attendees)
    }

    override fun getAgentsByName(name: String): LiveData<List<Long>> {
        return agentDao.getAgentsByName("%$name%")
    }

    override fun getAgentsForMention(): LiveData<List<Long>> {
        return agentDao.getAgentsForMention()
    }

    override fun getAgentsToTransfer(attendees: List<Long>): LiveData<List<DbAgent>> {
        return agentDao.getAgentsToTransfer(attendees)
    }

    override fun getAgentsForGroup(agents: List<Long>): LiveData<List<DbAgent>> {
        return agentDao.getAgentsForGroup(agents)
    }

    override fun searchAgentsForMention(query: String): LiveData<List<Long>> {
        return agentDao.searchAgentsForMention("%$query%")
    }

    /**
     * shouldFetch always answers true, so every call goes to the server even when a stored row
     * exists.
     */
    override fun loadAgent(agentId: Long): LiveData<Resource<DbAgent>> {
        return CacheResource.Builder<DbAgent, AgentResponse>(schedulers)
            .loadFromDb { agentDao.getAgent(agentId) }
            .shouldFetch { true }
            .call { agentsApi.getAgent(authRepository.siteId, agentId) }
            .handle {
                // The caches are refreshed before the row is written, so synchronous getters may
                // show the new name briefly ahead of database observers.
                updateAgentsCache(it.agent)

                val dbAgent = agentDao.getAgentSync(agentId)
                if (dbAgent == null) {
                    agentDao.insert(DbAgent.create(it.agent))
                } else {
                    // A non-blank agentPhone wins over phone: agentPhone "" with phone "123"
                    // stores "123", and both null store "".
                    val phone = if (!it.agent.agentPhone.isNullOrBlank())
                        it.agent.agentPhone
                    else
                        it.agent.phone
                    // copy keeps the columns not listed, such as admin flags, state and session
                    // id, from the stored row.
                    val agent = dbAgent.copy(
                        name = it.agent.displayName,
                        description = it.agent.title ?: "",
                        avatar = it.agent.avatarUrl ?: "",
                        phone = phone ?: "",
                        email = it.agent.email ?: "",
                        emailVerified = it.agent.emailVerified
                    )
                    agentDao.update(agent)
                }

                // Runs for both the insert and the update branch, after the agent row is written.
                channelsRepository.updateChannels(it.agent)
            }
            .onFailed { response ->
                Timber.e("Can not load agent with id = $agentId")

                // Only the server's answer that the agent is not found (404) marks it as deleted,
                // on the io executor; an unreachable server or a server error keeps it.
                if (response?.code == 404) schedulers.io.execute {
                    agentDao.markAgentAsDeleted(agentId)
                }
            }
            .build()
            .asLiveData()
    }

    /**
     * The resource carries the stored agent count, not the agents themselves.
     */
    override fun loadAgents(): LiveData<Resource<Int>> {
        return CacheResource.Builder<Int, AgentsResponse>(schedulers)
            .loadFromDb { agentDao.getAgentsCount() }
            .shouldFetch { true }
            .call { agentsApi.getAgents(authRepository.siteId) }
            .handle {
                it.agents.forEach { agent ->
                    updateAgentsCache(agent)

                    val dbAgent = agentDao.getAgentSync(agent.agentId)
                    if (dbAgent == null) {
                        agentDao.insert(DbAgent.create(agent))
                    } else {
                        val phone = if (!agent.agentPhone.isNullOrBlank())
                            agent.agentPhone
                        else
                            agent.phone
                        // Unlike loadAgent, emailVerified is not copied here, so the bulk load
                        // leaves the stored value as it was.
                        val agentRec = dbAgent.copy(
                            name = agent.displayName,
                            description = agent.title ?: "",
                            avatar = agent.avatarUrl ?: "",
                            phone = phone ?: "",
                            email = agent.email ?: ""
                        )
                        agentDao.update(agentRec)
                    }
                }
                // Called after the loop with every id the server returned; removeOtherAgents adds
                // the signed-in agent's id to that list.
                removeOtherAgents(it.agents.map { agent -> agent.agentId })
            }
            .onFailed {
                Timber.e("Load agents from server failed")
            }
            .build()
            .asLiveData()
    }

    /**
     * observeForever keeps the LiveData observed without a lifecycle owner; the observer removes
     * itself once progress turns false or an error arrives, so it does not stay attached after the
     * load ends.
     */
    private fun loadAgentsSilent() {
        val data = loadAgents()
        data.observeForever(object : Observer<Resource<Int>> {
            override fun onChanged(resource: Resource<Int>) {
                ResourceHandler.of(resource)
                    .progress {
                        if(!it)
                            data.removeObserver(this) }
                    .error {
                        Timber.e(it)
                        data.removeObserver(this) }
                    .handle()
            }

        })
    }

    /**
     * Posting to the main looper makes updateAgentsCallback run on the main thread, where the
     * LiveData observers are attached.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ids collected by updateAgent since the last run; a repeated id is stored again and counts
     * again toward the threshold.
     */
    private val agentsIdForUpdate = ArrayList<Long>()
    private val updateAgentsCallback = Runnable {
        // Three or more pending ids trigger one full reload instead of single requests: ids 5, 7
        // and 9 give one loadAgents call, while 5 and 7 give two loadAgent calls.
        if (agentsIdForUpdate.size >= 3) {
            agentsIdForUpdate.clear()
            val data = loadAgents()
            data.observeForever(object : Observer<Resource<Int>> {
                override fun onChanged(resource: Resource<Int>) {
                    ResourceHandler.of(resource)
                        .progress { if(it==false) data.removeObserver(this) }
                        .error { data.removeObserver(this) }
                        .handle()
                }

            })
        } else {
            agentsIdForUpdate.forEach {
                val data = loadAgent(it)
                data.observeForever(object : Observer<Resource<DbAgent>> {
                    override fun onChanged(resource: Resource<DbAgent>) {
                        ResourceHandler.of(resource)
                            .progress{if(it==false) data.removeObserver(this) }
                            .error { data.removeObserver(this) }
                            .handle()
                    }

                })
            }
            // Cleared only after every pending id has started its request.
            agentsIdForUpdate.clear()
        }
    }

    override fun updateAgent(agentId: Long) {

        // Removing the pending callback before posting it again restarts the one-second window, so
        // calls spaced less than a second apart keep delaying the batch and are handled together.
        handler.removeCallbacks(updateAgentsCallback)
        agentsIdForUpdate.add(agentId)
        handler.postDelayed(updateAgentsCallback, 1000)
    }

    /**
     * Only the admin and operator flags change; a null isOperator stores false, and an agent with
     * no stored row is ignored.
     */
    override fun updateAgentFromSettings(agent: ApiAgent) {
        schedulers.io.execute {
            val dbAgent = agentDao.getAgentSync(agent.agentId)
            if (dbAgent != null) {
                val updateAgent = dbAgent.copy(
                    isAdmin = agent.isAdmin,
                    isOperator = agent.isOperator ?: false
                )
                agentDao.update(updateAgent)
            }
        }
    }

    override fun deleteAgent(agentId: Long) {
        schedulers.io.execute {
            agentDao.markAgentAsDeleted(agentId)
        }
    }

    override fun updateFromLoginOk(message: LoginOkMessage) {
        // Starts a full reload that runs alongside the single-row update below.
        loadAgentsSilent()

        schedulers.io.execute {
            updateAgentsCache(message.agentInfo)
            var item = agentDao.getAgentSync(message.agentInfo.agentId)
            if (item != null) {
                // Besides profile fields, this path also copies state, work state, call state and
                // session id; null values become "", 0 or false.
                item = item.copy(
                    name = message.agentInfo.displayName,
                    description = message.agentInfo.title ?: "",
                    avatar = message.agentInfo.avatarUrl ?: "",
                    email = message.agentInfo.email ?: "",
                    agentState = DbAgent.mapAgentStateId(message.agentInfo.agentStateId),
                    workState = message.agentInfo.workState ?: 0,
                    onCall = message.agentInfo.rmoState?.onCall ?: false,
                    sessionId = message.agentInfo.agentSessionId ?: ""
                )
                agentDao.update(item)
            } else {
                val newAgent = DbAgent.create(message.agentInfo)
                agentDao.insert(newAgent)
            }
        }
    }

    override fun updateFromResumeOk(message: ResumeOkMessage) {
        schedulers.io.execute {
            val agents = mutableListOf<ApiAgent>()
            agents.add(message.agentInfo)
            // The signed-in agent comes first, followed by the agents in rmoContext; a null
            // rmoContext leaves only the signed-in agent.
            agents.addAll(message.rmoContext?.agents ?: listOf())
            agents.forEach { agent ->
                updateAgentsCache(agent)
                val item = agentDao.getAgentSync(agent.agentId)
                if (item != null) {
                    val newItem = item.copy(
                        name = agent.displayName,
                        description = agent.title ?: "",
                        avatar = agent.avatarUrl ?: "",
                        email = agent.email ?: "",
                        agentState = DbAgent.mapAgentStateId(agent.agentStateId),
                        workState = agent.workState ?: 0,
                        onCall = agent.rmoState?.onCall ?: false,
                        sessionId = agent.agentSessionId ?: ""
                    )
                    agentDao.update(newItem)
                } else {
                    val newAgent = DbAgent.create(agent)
                    agentDao.insert(newAgent)
                }
            }
        }
    }

    override fun updateFromRmoContext(message: UpdateRmoContextMessage) {
        schedulers.io.execute {
            message.rmoContext.agents?.forEach { agent ->
                updateAgentsCache(agent)
                val item = agentDao.getAgentSync(agent.agentId)
                if (item != null) {
                    // This path also copies isAdmin and isOperator but leaves sessionId as stored.
                    val newItem = item.copy(
                        name = agent.displayName,
                        description = agent.title ?: "",
                        avatar = agent.avatarUrl ?: "",
                        email = agent.email ?: "",
                        agentState = DbAgent.mapAgentStateId(agent.agentStateId),
                        workState = agent.workState ?: 0,
                        onCall = agent.rmoState?.onCall ?: false,
                        isAdmin = agent.isAdmin,
                        isOperator = agent.isOperator ?: false
                    )
                    agentDao.update(newItem)
                } else {
                    val newAgent = DbAgent.create(agent)
                    agentDao.insert(newAgent)
                }
            }
        }
    }

    override fun updateFromAgentsUpdated(params: AgentsUpdatedParams) {
        schedulers.io.execute {
            params.agents.forEach { agent ->
                updateAgentsCache(agent)
                val item = agentDao.getAgentSync(agent.agentId)
                if (item != null) {
                    // Copies state fields but neither the session id nor the admin flags.
                    val newItem = item.copy(
                        name = agent.displayName,
                        description = agent.title ?: "",
                        avatar = agent.avatarUrl ?: "",
                        email = agent.email ?: "",
                        agentState = DbAgent.mapAgentStateId(agent.agentStateId),
                        workState = agent.workState ?: 0,
                        onCall = agent.rmoState?.onCall ?: false
                    )
                    agentDao.update(newItem)
                } else {
                    val newAgent = DbAgent.create(agent)
                    agentDao.insert(newAgent)
                }
            }
        }
    }

    override fun updateFromPresence(message: PresenceMessage) {
        schedulers.io.execute {
            val agentInfo = message.agentInfo
            updateAgentsCache(agentInfo)
            var item = agentDao.getAgentSync(agentInfo.agentId)
            // Only name, description and state change, and an agent with no stored row is not
            // inserted here.
            if (item != null) {
                item = item.copy(
                    name = agentInfo.displayName,
                    description = agentInfo.title ?: "",
                    agentState = DbAgent.mapAgentStateId(agentInfo.agentStateId))
                agentDao.update(item)
            }
        }
    }

    override fun updateFromWorkTime(params: WorkTimeParams) {
        schedulers.io.execute {
            val agent = agentDao.getAgentSync(params.agentId)
            if (agent != null) {
                // Only the work state changes; a missing row means the message is dropped.
                val updAgent = agent.copy(workState = params.workState)
                agentDao.update(updAgent)
            }
        }
    }

    private fun updateAgentsCache(agent: ApiAgent) {
        synchronized(agentNameCache) {
            agentNameCache.put(agent.agentId, agent.displayName)
            // A null avatar URL is cached as "", so getAgentAvatarSync returns null only for ids
            // never cached.
            agentAvatarCache.put(agent.agentId, agent.avatarUrl ?: "")
            // With a null email the old tag and mention entries stay as they were.
            agent.email?.let {
                val tag = "@${it.split("@")[0]}"

                agentMentionCache[tag] = "<@${agent.agentId}>"
                agentTagCache.put(agent.agentId, tag)
            }
        }
        agent.agentStatus?.let { status ->
            val agentStatus = AgentStatus.create(
                status.id,
                status.emoji,
                status.title,
                status.comment ?: "",
                System.currentTimeMillis() / 1000L
            )
            // Launched without waiting, so the status may be saved after the caller's database
            // write.
            GlobalScope.launch {
                agentStatusRepository.setAgentStatus(agent.agentId, agentStatus)
            }
        }
    }

    override fun mapMentionToId(mention: String): String {
        // A mention with no cached entry is returned unchanged, so unknown text passes through as
        // typed.
        return synchronized(agentNameCache) { agentMentionCache[mention] } ?: mention
    }

    override fun updateProfileInfo(info: ApiAgent) {
        schedulers.io.execute {
            val dbAgent = agentDao.getAgentSync(info.agentId) ?: return@execute

            // Unlike the socket paths, null fields here keep the stored value instead of blanking
            // it.
            val newAgent = dbAgent.copy(
                name = info.displayName,
                email = info.email ?: dbAgent.email,
                description = info.title ?: dbAgent.description,
                phone = info.agentPhone ?: dbAgent.phone,
                emailVerified = info.emailVerified
            )
            agentDao.update(newAgent)
        }
    }

    override fun logout() {
        schedulers.io.execute {
            // Only the stored rows are removed here; the in-memory caches are left as they are.
            agentDao.deleteAllAgents()
        }
    }

    private fun removeOtherAgents(excludeAgents: List<Long>) {
        schedulers.io.execute {
            // The signed-in agent's id is added to the list passed to deleteAgents.
            agentDao.deleteAgents(excludeAgents + authRepository.agentId)
        }
    }
}
