package com.fensanix.mobile.db.entities

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key lists each agent once per chat. The chatId index serves per-chat queries.
 */
@Entity(
    tableName = "chatAgent", primaryKeys = ["chatId", "agentId"], indices = [
        Index("chatId")
    ]
)
data class DbChatAgent(
    val chatId: Long,
    val agentId: Long
)
