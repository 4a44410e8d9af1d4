package com.fensanix.mobile.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fensanix.mobile.db.entities.DbMessage

/**
 * Stored messages of team chats. Calls block, so callers run them off the main thread.
 */
@Dao
interface MessageDao {

    /**
     * A message that is already stored is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessage(message: DbMessage)

    @Update
    fun updateMessage(message: DbMessage)

    /**
     * The message with the highest id in the chat, or null when none is stored.
     */
    @Query("SELECT * FROM message WHERE chat_id = :chatId ORDER BY id DESC LIMIT 1")
    fun getChatLastMessage(chatId: Long): LiveData<DbMessage?>

    @Query("DELETE FROM message WHERE chat_id = :chatId")
    fun deleteChatMessages(chatId: Long)

    @Query("DELETE FROM message")
    fun deleteAllMessages()
}
