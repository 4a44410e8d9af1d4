/*
 * Holds clients in two in-memory caches keyed by client id: LiveData of ClientModel, and flows of
 * the chat-input Client. Server records come in through createOrUpdateClient. It merges each
 * record into any cached model, resets the flowed client, and passes the assigned agent to
 * AssignedAgentRepository. The update methods copy the cached model and store the copy. They do
 * nothing while no model is cached.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.business.ClientModel
import com.fensanix.mobile.model.cache.FlowableCache
import com.fensanix.mobile.model.cache.MemoryCache
import com.fensanix.mobile.model.pojo.client.Reminder
import com.fensanix.mobile.model.repository.agents.AssignedAgentRepository
import com.fensanix.mobile.ui.chat.input.model.Client
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ClientsRepositoryImpl @Inject constructor(

    private val assignedAgentRepository: AssignedAgentRepository

) : ClientsRepository {

    private val cache = MemoryCache<Long, ClientModel?>()
    private val clients = FlowableCache<Long, Client?> { Client() }

    override fun getClient(clientId: Long): LiveData<ClientModel?> = cache[clientId]

    override fun putClient(client: ClientModel) {
        cache.put(client.id, client)
    }

    override fun createOrUpdateClient(client: com.fensanix.mobile.model.pojo.client.Client?) {
        if (client == null) return
        // An existing model only has its name, avatar and visitorId refreshed; the rest, such as
        // the reminder, is kept. For example, a displayName of null with a name of "Ann" gives
        // "Ann".
        val cachedClient = cache[client.id].value

        if (cachedClient != null) {
            val copy = cachedClient.copy(
                name = client.displayName ?: client.name,
                avatar = client.avatarUrl
            )
            // A null or blank visitorId keeps the cached one, so a record without it cannot erase
            // it.
            if (!client.visitorId.isNullOrBlank()) copy.visitorId = client.visitorId
            cache[client.id] = copy

        } else {
            cache[client.id] = ClientModel.create(client)
        }
        // The pojo carries no contacts, so the flowed client holds its id alone.
        clients[client.id] = Client(client.id)

        // An assignedAgentId of 0 counts as no assignment and leaves the agent mapping untouched.
        if (client.assignedAgentId != 0L) {
            assignedAgentRepository.setAgentForClient(client.id, client.assignedAgentId)
        }
    }

    override fun flowClient(clientId: Long): Flow<Client?> = clients.asFlow(clientId)

    override fun updateClientConnected(clientId: Long, connected: Boolean) {
        val cachedClient = cache[clientId].value
        // With no cached model, the connected flag is dropped rather than kept for later.
        if (cachedClient != null) {
            val copy = cachedClient.updateConnected(connected)
            cache[clientId] = copy
        }
    }

    override fun updateClientReminder(clientId: Long, reminder: Reminder) {
        val cachedClient = cache[clientId].value
        // The same rule applies here: a reminder for a client with no cached model is discarded.
        if (cachedClient != null) {
            val copy = cachedClient.copy(reminder = reminder)
            cache[clientId] = copy
        }
    }

    /**
     * Only the model cache is emptied; the clients flow cache is left as it is.
     */
    override fun clear() {
        cache.clear()
    }
}
