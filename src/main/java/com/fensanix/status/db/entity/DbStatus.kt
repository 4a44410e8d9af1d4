/*
 * Room row for one selectable status, filled from an API response by a field-for-field copy.
 */
package com.fensanix.status.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fensanix.status.api.response.ApiStatus

@Entity(tableName = "status")
data class DbStatus(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val title: String,
    val emoji: String,
    val position: Int,
) {
    companion object {
        /**
         * The API id becomes the primary key, so a later upsert replaces the status rather than
         * duplicating it.
         */
        fun from(status: ApiStatus) =
            DbStatus(
                id = status.id,
                title = status.title,
                emoji = status.emoji,
                position = status.position
            )
    }
}
