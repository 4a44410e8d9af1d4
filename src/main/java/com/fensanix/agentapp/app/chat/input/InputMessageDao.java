/*
 * Room queries on the input_message table: update a whole row by its key, insert by column order,
 * delete by chat id, look one row up, and purge rows older than a timestamp.
 */
package com.fensanix.agentapp.app.chat.input;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface InputMessageDao {
    @Update
    void update(InputMessage message);

    /**
     * Values bind by column position, so chat_id, message, time_usage must match the table's
     * order; an existing chat_id makes this plain insert fail on the primary key.
     */
    @Query("INSERT INTO input_message VALUES (:chatId, :message, :timeUsage)")
    void insert(int chatId, String message, long timeUsage);

    @Query("DELETE FROM input_message WHERE chat_id = :chatId")
    void delete(int chatId);

    @Query("SELECT * FROM input_message WHERE chat_id = :chatId LIMIT 1")
    InputMessage findInputMessage(int chatId);

    @Query("DELETE FROM input_message WHERE time_usage < :timeUsage")
    void removeExpiredMessages(long timeUsage);
}
