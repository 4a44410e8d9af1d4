/*
 * Applies reaction socket events to the reactions repository: process reads the reaction params
 * from the message, then removes or adds the reaction by target message id, icon and sender id.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import com.fensanix.mobile.model.pojo.socket.params.MessageReactionParams
import com.fensanix.mobile.model.repository.ReactionsRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import java.lang.reflect.Type
import javax.inject.Inject

class MessageReactionDelegate
@Inject
constructor(
    schedulers: Schedulers,
    private val reactionsRepository: ReactionsRepository
) : SocketMessageDelegate<SocketMessage>(schedulers) {

    override fun createType(): Type = object : TypeToken<MessageReactionParams>() {}.type

    override fun process(message: SocketMessage) {
        // The cast throws ClassCastException if params holds any other type.
        val params = message.params as MessageReactionParams
        // Only an explicit true deletes; a null or false deleted flag adds the reaction.
        when {
            params.deleted == true -> reactionsRepository.removeReaction(params.toMsgId, params.icon, params.fromId)
            else -> reactionsRepository.addReaction(params.toMsgId, params.icon, params.fromId)
        }
    }
}
