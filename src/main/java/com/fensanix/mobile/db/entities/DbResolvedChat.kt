package com.fensanix.mobile.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity to hold track history of chat resolved actions.
 */
@Entity(tableName = "resolved_chat")
data class DbResolvedChat(
    @PrimaryKey
    @ColumnInfo(name = "chat_id")
    val chatId: Long,
    @ColumnInfo(name = "client_id")
    val clientId: Long,
    @ColumnInfo(name = "resolved_at")
    val resolvedAt: Long
)
