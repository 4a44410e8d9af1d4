package com.fensanix.mobile.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.fensanix.mobile.db.entities.DbReactionHistory

/**
 * Use history of reaction icons, for the "recent reactions" row.
 */
@Dao
interface ReactionHistoryDao {

    @Insert
    fun addReaction(reaction: DbReactionHistory)

    @Update
    fun updateReaction(reaction: DbReactionHistory)

    /**
     * At most count rows, newest use first.
     */
    @Query("SELECT * from reaction_history ORDER BY last_use_time DESC LIMIT :count")
    fun getLastReactions(count: Int): LiveData<List<DbReactionHistory>>

    @Query("SELECT * from reaction_history WHERE id = :reactionId")
    fun getReaction(reactionId: String): DbReactionHistory?
}
