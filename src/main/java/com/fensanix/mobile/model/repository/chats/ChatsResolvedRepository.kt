package com.fensanix.mobile.model.repository.chats

import androidx.lifecycle.LiveData

import kotlinx.coroutines.flow.StateFlow

interface ChatsResolvedRepository {

    fun setChatResolved(chatId: Long)

    fun setChatNotResolved(chatId: Long)

    /**
     * Returns the resolved state of the chat with the given id
     */
    fun chatIsResolved(chatId: Long): StateFlow<Boolean>

    fun chatIsResolvedLiveData(chatId: Long): LiveData<Boolean>

    /**
     * Emits the ids of chats currently marked as resolved.
     */
    fun resolvedChatsLiveData(): LiveData<List<Long>>

    /**
     * Replaces the in-memory resolved state with what the database holds.
     */
    fun reloadCache()
}
