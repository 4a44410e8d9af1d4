/*
 * Marks a client as disconnected when the socket reports that its connection was lost.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.ClientConnectionLostMessage
import com.fensanix.mobile.model.repository.ClientsRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import java.lang.reflect.Type
import javax.inject.Inject

internal class ClientConnectionLostDelegate @Inject constructor(
        schedulers: Schedulers,
        private val clientsRepository: ClientsRepository
) : SocketMessageDelegate<ClientConnectionLostMessage>(schedulers) {

    /**
     * The whole payload is parsed as ClientConnectionLostMessage, so process reads clientId
     * directly instead of casting params.
     */
    override fun createType(): Type = object : TypeToken<ClientConnectionLostMessage>() {}.type

    override fun process(message: ClientConnectionLostMessage) {
        clientsRepository.updateClientConnected(message.clientId, false)
    }
}
