/*
 * Declares reaction operations on messages: reading, adding, removing and changing reactions,
 * recent reaction history, and whether reactions are available.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import com.fensanix.mobile.db.entities.DbReactionHistory
import com.fensanix.mobile.model.business.MessageReactions

interface ReactionsRepository {

    fun getReactions(msgId: Long): LiveData<MessageReactions?>

    fun removeReaction(msgId: Long, icon: String, agentId: Long)

    fun addReaction(msgId: Long, icon: String, agentId: Long)

    fun changeReaction(chatId: Long, msgId: Long, icon: String, agentId: Long)

    /**
     * count sets how many recent history entries are requested; entries in the delivered list may
     * be null.
     */
    fun getLastReactions(count: Int): LiveData<List<DbReactionHistory?>>

    fun getReactionsAvailable(): LiveData<Boolean>

    fun setReactionsAvailable(misc: Map<String, String>)
}
