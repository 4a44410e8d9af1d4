/*
 * Room DAO whose calls all suspend, so callers run them from coroutines. An insert whose key is
 * already stored replaces that row, and getResolvedChat gives null when the chat has no row.
 */
package com.fensanix.mobile.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fensanix.mobile.db.entities.DbResolvedChat

/**
 * Chats this agent marked as resolved, with the time of resolution.
 */
@Dao
interface ResolvedChatsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(chat: DbResolvedChat)

    @Delete
    suspend fun delete(chat: DbResolvedChat)

    @Query("SELECT * from resolved_chat")
    suspend fun getResolvedChats(): List<DbResolvedChat>

    @Query("SELECT * from resolved_chat WHERE chat_id=:chatId")
    suspend fun getResolvedChat(chatId: Long): DbResolvedChat?
}
