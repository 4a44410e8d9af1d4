/*
 * Room table row holding one chat's unsent input text, keyed by chat id, along with the time it
 * was last saved.
 */
package com.fensanix.agentapp.app.chat.input;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "input_message")
public class InputMessage {
    @PrimaryKey
    @ColumnInfo(name = "chat_id")
    public int chatId;
    @ColumnInfo(name = "message")
    public String message;
    /**
     * Milliseconds since the epoch of the last save; the repository's purge compares against this
     * value.
     */
    @ColumnInfo(name = "time_usage")
    public long timeUsage;
}
