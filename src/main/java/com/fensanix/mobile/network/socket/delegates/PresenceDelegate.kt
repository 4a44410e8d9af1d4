/*
 * Keeps agent presence in sync: each presence event first updates the agent repository, then
 * stores the agent state from the message's agentInfo under the current site id in shared storage.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.PresenceMessage
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import java.lang.reflect.Type
import javax.inject.Inject

class PresenceDelegate
@Inject
constructor(
    schedulers: Schedulers,
    private val storage: SharedStorage,
    private val authRepository: AuthRepository,
    private val agentRepository: AgentRepository
) : SocketMessageDelegate<PresenceMessage>(schedulers) {

    override fun createType(): Type = object : TypeToken<PresenceMessage>() {}.type

    override fun process(message: PresenceMessage) {
        agentRepository.updateFromPresence(message)
        // The state is saved under the site id that the auth repository reports when the event is
        // processed.
        storage.saveAgentStateId(authRepository.siteId, message.agentInfo)
    }
}
