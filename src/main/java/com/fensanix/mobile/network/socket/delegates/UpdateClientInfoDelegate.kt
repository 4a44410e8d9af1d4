/*
 * Merges a client-info update into the cached client and records which agent the client is
 * assigned to. The current client snapshot is read from the repository. If one exists, only its
 * name and connection flag are replaced. Otherwise a new ClientModel is built from the message.
 * The client is written back first, and the agent assignment is stored after it.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.business.ClientModel
import com.fensanix.mobile.model.pojo.socket.messages.UpdateClientInfoMessage
import com.fensanix.mobile.model.repository.ClientsRepository
import com.fensanix.mobile.model.repository.agents.AssignedAgentRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import java.lang.reflect.Type
import javax.inject.Inject

class UpdateClientInfoDelegate @Inject constructor(
    schedulers: Schedulers,
    private val clientsRepository: ClientsRepository,
    private val assignedAgentRepository: AssignedAgentRepository,
) : SocketMessageDelegate<UpdateClientInfoMessage>(schedulers) {


    override fun createType(): Type = object: TypeToken<UpdateClientInfoMessage>(){}.type

    override fun process(message: UpdateClientInfoMessage) {

        val client = clientsRepository.getClient(message.clientId)

        // The snapshot is null when no client is cached for this id, which leads to the
        // constructor branch below.
        val existingClient = client.value

        // The agent-side name wins unless it is null or blank. In that case the client's own name
        // is used.
        val clientName = message.clientInfo.agentClientName.takeIf { it.isNullOrBlank().not() }
            ?: message.clientInfo.clientName

        val updatedClient = existingClient?.copy(
            name = clientName,
            connected = !message.connectionLost,
        ) ?: ClientModel(
            message.clientId,
            clientName,
            "",
            message.clientInfo.visitorId,
            !message.connectionLost,
            null,
        )
        clientsRepository.putClient(updatedClient)

        assignedAgentRepository.setAgentForClient(
            clientId = message.clientId,
            agentId = message.clientInfo.assignedAgentId ?: 0,
        )
    }
}
