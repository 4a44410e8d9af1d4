/*
 * Holds each message's reactions in an in-memory LiveData cache keyed by message id, a flag for
 * whether reactions are enabled, and a database history of used reaction icons. When
 * changeReaction toggles a reaction, it reads the cached state, updates the cache, sends an add or
 * remove request through the network provider, and then records the icon in the history on the io
 * executor. Cache entries are built on demand from the factory passed to LiveDataCache.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import async.Schedulers
import com.google.gson.annotations.SerializedName
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.provider.INetworkProvider
import com.fensanix.mobile.db.dao.ReactionHistoryDao
import com.fensanix.mobile.db.entities.DbReactionHistory
import com.fensanix.mobile.model.business.MessageReactions
import com.fensanix.mobile.model.business.MessageReactionsLiveData
import com.fensanix.mobile.model.cache.LiveDataCache
import javax.inject.Inject

class ReactionsRepositoryImpl @Inject constructor(
    private val schedulers: Schedulers,
    private val reactionHistoryDao: ReactionHistoryDao
) : ReactionsRepository {

    private val _reactionsAvailable = MutableLiveData(false)
    override fun getReactionsAvailable(): LiveData<Boolean> = _reactionsAvailable

    override fun setReactionsAvailable(misc: Map<String, String>) {
        // This compares strings, not numbers: "1" gives true, and a missing key or "0" gives
        // false. Assigning value means the caller must be on the main thread.
        _reactionsAvailable.value = (misc.get("enable_reactions") ?: "0") > "0"
    }

    @Suppress("UNCHECKED_CAST")
    override fun getReactions(msgId: Long): LiveData<MessageReactions?> = cache.get(msgId) as LiveData<MessageReactions?>

    override fun addReaction(msgId: Long, icon: String, agentId: Long) {
        cache.get(msgId).addReaction(icon, agentId)
    }

    override fun removeReaction(msgId: Long, icon: String, agentId: Long) {
        cache.get(msgId).removeReaction(icon, agentId)
    }

    override fun changeReaction(chatId: Long, msgId: Long, icon: String, agentId: Long) {
        // If no reactions have been loaded for the message yet, value is null, the check fails,
        // and the reaction is added.
        if (cache.get(msgId).value?.getReactionState(icon, agentId) == true) {
            Herald.announce(Announcement.REACTION_UNSET)
            cache.get(msgId).removeReaction(icon, agentId)
            networkProvider.send(ReactionMessage.remove(chatId, msgId, icon))
        } else {
            Herald.announce(Announcement.REACTION_SET)
            cache.get(msgId).addReaction(icon, agentId)
            networkProvider.send(ReactionMessage.add(chatId, msgId, icon))
        }
        // The history is updated for removals as well as additions.
        updateReactionsHistory(icon)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getLastReactions(count: Int): LiveData<List<DbReactionHistory?>> =
        reactionHistoryDao.getLastReactions(count) as LiveData<List<DbReactionHistory?>>

    /**
     * Resolved on the first send, so the application's provider must be ready by then.
     */
    private val networkProvider: INetworkProvider
            by lazy {
                JivoApplication.get().getProvider(INetworkProvider::class.java)
            }

    /**
     * The lambda creates a fresh MessageReactionsLiveData for the cache, and get, add and remove
     * all work on that same object type.
     */
    private val cache = LiveDataCache<Long, MessageReactionsLiveData, MessageReactions>({ MessageReactionsLiveData() })


    /**
     * Request body for the socket, with method fixed at "message_reaction" by default and params
     * named as in Params' SerializedName keys.
     */
    data class ReactionMessage(
        val method: String = "message_reaction",
        val params: Params
    ) {

        companion object {
            fun add(chatId: Long, msgId: Long, icon: String) =
                ReactionMessage(params = Params(chatId, msgId, icon))

            /**
             * Only the remove form sets deleted to true; add leaves it null.
             */
            fun remove(chatId: Long, msgId: Long, icon: String) =
                ReactionMessage(params = Params(chatId, msgId, icon, true))
        }
    }


    data class Params(
        @SerializedName("chat_id")
        val chatId: Long,
        @SerializedName("to_msg_id")
        val toMsgId: Long,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("deleted")
        val deleted: Boolean? = null
    )

    /**
     * The id argument is the reaction icon. On the io executor, an unseen icon gets a new history
     * row, and a known one is rewritten with the result of update().
     */
    private fun updateReactionsHistory(id: String) {
        schedulers.io.execute {
            val reaction = reactionHistoryDao.getReaction(id)
            if (reaction == null) {
                reactionHistoryDao.addReaction(DbReactionHistory.create(id))
            } else {
                reactionHistoryDao.updateReaction(reaction.update())
            }
        }
    }
}
