/*
 * Keeps an in-memory map from client id to assigned agent id and sends assignment changes to the
 * server. Each write updates the map first, then issues an assign request whose LiveData is
 * observed forever until it reports a result or error. Readers turn the stored id into the agent's
 * LiveData through the agent repository.
 */
package com.fensanix.mobile.model.repository.agents

import android.os.Looper
import androidx.core.util.Consumer
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import async.Schedulers
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.cache.MemoryCache
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.api.ClientApi
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.livedata.AbsentLiveData
import javax.inject.Inject

class AssignedAgentRepositoryImpl @Inject constructor(
        private val schedulers: Schedulers,
        private val api: ClientApi,
        private val agentRepository: AgentRepository,
        private val authRepository: AuthRepository
) : AssignedAgentRepository {

    /**
     * Maps client id to assigned agent id; get returns LiveData, whose current value
     * assignAgentForClient checks and whose changes getAgentForClient follows.
     */
    private val cache = MemoryCache<Long, Long?>()

    override fun getAgentForClient(clientId: Long): LiveData<DbAgent?> {
        // Each new id swaps the source: null gives an absent LiveData, any other id the agent's
        // LiveData, cast so both branches share the nullable type.
        return cache.get(clientId).switchMap { agentId: Long? ->
            if (agentId == null) AbsentLiveData.create()
            else @Suppress("UNCHECKED_CAST") (agentRepository.getAgent(agentId) as LiveData<DbAgent?>)
        }
    }

    override fun setAgentForClient(clientId: Long, agentId: Long) {
        // Cache writes happen on the main looper thread; from any other thread the write is posted
        // through the UI scheduler, so it may land after this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().thread)
            cache[clientId] = agentId
        else
            schedulers.getUi().execute { cache[clientId] = agentId }
    }

    override fun assignAgentForClient(clientId: Long, agentId: Long) {
        // A null current value counts as no assignee yet and is announced as ASSIGNEE_SET; any
        // stored id is announced as a change.
        if (cache.get(clientId).value == null)
            Herald.announce(Announcement.ASSIGNEE_SET)
        else
            Herald.announce(Announcement.ASSIGNEE_CHANGE)
        // The cache is updated before the request is sent, so observers of getAgentForClient see
        // the new agent at once.
        setAgentForClient(clientId, agentId)

        val data =
            NetworkResource.Builder(schedulers)
                .createCall {
                    // The body carries the agent id as a string under assigned_agent_id, and
                    // handleResponse reduces the response to a Boolean via isOk.
                    api.assignAgent(JivoApplication.get().uuid, authRepository.siteId, clientId, mapOf("assigned_agent_id" to agentId.toString()))
                }
                .handleResponse { it.isOk() }
                .build()
                .asLiveData()

        val observer = object : Observer<Resource<Boolean>> {
            override fun onChanged(resource: Resource<Boolean>) {
                // Progress states are ignored; the observer detaches itself on the first result or
                // error, so it handles exactly one finished request.
                ResourceHandler.of(resource).progress(Consumer {}).result(Consumer { data.removeObserver(this) })
                    .error(Consumer { data.removeObserver(this) }).handle()
            }
        }
        // observeForever keeps the request's LiveData observed without a lifecycle owner until the
        // observer removes itself.
        data.observeForever(observer)
    }

    override fun removeAgentForClient(clientId: Long) {
        Herald.announce(Announcement.ASSIGNEE_UNSET)
        // Removal stores agent id 0 in the cache instead of clearing the entry, then sends an
        // empty body to the same assign endpoint.
        setAgentForClient(clientId, 0)
        val data =
            NetworkResource.Builder(schedulers)
                .createCall {
                    api.assignAgent(JivoApplication.get().uuid, authRepository.siteId, clientId, mapOf())
                }
                .handleResponse { it.isOk() }
                .build()
                .asLiveData()
        // Same self-removing observer as in assignAgentForClient, detaching on result or error.
        val observer = object : Observer<Resource<Boolean>> {
            override fun onChanged(resource: Resource<Boolean>) {
                ResourceHandler.of(resource).progress(Consumer {}).result(Consumer { data.removeObserver(this) })
                    .error(Consumer { data.removeObserver(this) }).handle()
            }
        }
        data.observeForever(observer)
    }
}
