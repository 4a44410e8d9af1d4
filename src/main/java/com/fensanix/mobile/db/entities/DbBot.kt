package com.fensanix.mobile.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fensanix.mobile.model.pojo.bot.ApiBot

@Entity(
    tableName = "bot", indices = [
        Index("id")
    ]
)
data class DbBot(
    @PrimaryKey
    val id: Long,
    val name: String,
    val description: String,
    val avatar: String,
    val createdAt: Long,
    val deleted: Boolean
) {
    companion object {
        /**
         * A missing title is stored as an empty string. A freshly mapped bot is never marked
         * deleted.
         */
        fun from(bot: ApiBot) = DbBot(
            id = bot.botId,
            name = bot.displayName,
            description = bot.title ?: "",
            avatar = bot.avatar,
            createdAt = bot.createdAt,
            deleted = false
        )
    }
}
