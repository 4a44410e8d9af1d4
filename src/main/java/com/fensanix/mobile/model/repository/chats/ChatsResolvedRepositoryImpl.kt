/*
 * Tracks which chats are marked resolved, keeping one Boolean StateFlow per chat id in a FlowCache
 * plus a flow holding the ids that are currently true. The setters change only memory and then
 * rebuild that list. reloadCache runs once at construction and re-syncs memory with the rows from
 * ResolvedChatsDao. Readers can observe one chat as StateFlow or LiveData, or the whole resolved
 * list as LiveData.
 */
package com.fensanix.mobile.model.repository.chats

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.fensanix.mobile.db.dao.ResolvedChatsDao

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatsResolvedRepositoryImpl @Inject constructor(
    private val resolvedChatsDao: ResolvedChatsDao,
) : ChatsResolvedRepository {

    /**
     * Chat ids that have never been set read as not resolved, because the initializer yields
     * false.
     */
    private val cache = FlowCache<Long, Boolean>(initializer = { false })

    private val list = MutableStateFlow<List<Long>>(emptyList())

    init {
        // The reload is launched asynchronously, so right after construction every chat still
        // reads false until the database load finishes.
        reloadCache()
    }

    override fun setChatResolved(chatId: Long) {
        cache.update(chatId, true)
        updateList()
    }

    override fun setChatNotResolved(chatId: Long) {
        cache.update(chatId, false)
        updateList()
    }

    override fun chatIsResolved(chatId: Long): StateFlow<Boolean> {
        return cache.asStateFlow(chatId)
    }

    override fun chatIsResolvedLiveData(chatId: Long): LiveData<Boolean> {
        return chatIsResolved(chatId).asLiveData()
    }

    override fun resolvedChatsLiveData(): LiveData<List<Long>> {
        return list.asLiveData()
    }

    /**
     * Rebuilds the list from every cached key whose value is true. For example, keys 1, 2 and 3
     * with only 2 set to true publish [2].
     */
    private fun updateList() {
        val keys = cache.getKeys()
        val resolved = mutableListOf<Long>()
        keys.forEach {
            if (cache[it]) {
                resolved.add(it)
            }
        }
        list.update { resolved }
    }

    /**
     * Runs on IO. Entries that were only set in memory are reset to false, so only chats stored
     * in the database come back as resolved.
     */
    override fun reloadCache() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val stored = resolvedChatsDao.getResolvedChats().map { it.chatId }.toSet()
                cache.getKeys().toList().forEach {
                    if (it !in stored) {
                        cache.update(it, false)
                    }
                }
                stored.forEach {
                    cache.update(it, true)
                }
                updateList()
            }
        }
    }
}
