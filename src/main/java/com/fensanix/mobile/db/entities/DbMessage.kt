/*
 * Maps a Message into a Room row for the message table, with one column per field and the chat,
 * sender, timestamps and group flag stored under snake_case column names. Rows are built through
 * createFrom, which copies the fields straight across.
 */
package com.fensanix.mobile.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fensanix.mobile.model.pojo.message.Body
import com.fensanix.mobile.model.pojo.message.Media
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.pojo.message.Source

/**
 * Represents message object in data base.
 */
@Entity(tableName = "message")
data class DbMessage(
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "chat_id")
    val chatId: Long,
    @ColumnInfo(name = "from_id")
    val fromId: Long,
    val from: String,
    @ColumnInfo(name = "created_ts")
    val createdTs: Long,
    @ColumnInfo(name = "updated_ts")
    val updatedTs: Long,
    @ColumnInfo(name = "updated_by")
    val updatedBy: Long,
    val deleted: Boolean,
    val type: String,
    val text: String,
    val body: Body?,
    val status: String,
    val media: Media?,
    val source: Source?,
    @ColumnInfo(name = "is_group")
    val isGroup: Boolean
) {
    companion object {

        /**
         * Copies each field one to one, renaming isDeleted to deleted; a null text or status
         * becomes an empty string so those columns stay non-null, while a null body, media or
         * source is stored as null.
         */
        fun createFrom(source: Message): DbMessage = DbMessage(
            id = source.id,
            chatId = source.chatId,
            fromId = source.fromId,
            from = source.from,
            createdTs = source.createdTs,
            updatedTs = source.updatedTs,
            updatedBy = source.updatedBy,
            deleted = source.isDeleted,
            type = source.type,
            text = source.text ?: "",
            body = source.body,
            status = source.status ?: "",
            media = source.media,
            source = source.source,
            isGroup = source.isGroup
        )
    }
}
