/*
 * Keeps a usage count and last-use time for each reaction id in the reaction_history table.
 */
package com.fensanix.mobile.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DbReactionHistory.TABLE)
data class DbReactionHistory(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "last_use_time")
    val lastUseTime: Long,
    val count: Int
) {

    /**
     * Returns a new row with the current time and count plus one, so 3 becomes 4; this row is left
     * unchanged.
     */
    fun update(): DbReactionHistory = DbReactionHistory(
        id = id,
        lastUseTime = System.currentTimeMillis(),
        count = count + 1)

    companion object {
        internal const val TABLE = "reaction_history"

        // A first use starts at count 1.
        @JvmStatic
        fun create(id: String): DbReactionHistory = DbReactionHistory(
            id = id,
            lastUseTime = System.currentTimeMillis(),
            count = 1)
    }
}
