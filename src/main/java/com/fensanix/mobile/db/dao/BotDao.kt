/*
 * Room access to the stored bots; every call suspends, so it runs from a coroutine. Inserting a
 * conflicting bot replaces the old row.
 */
package com.fensanix.mobile.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fensanix.mobile.db.entities.DbBot

@Dao
interface BotDao {

    @Query("SELECT * FROM bot")
    suspend fun getBots(): List<DbBot>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bot: DbBot)

    @Query("DELETE FROM bot")
    suspend fun clear()
}
