package com.fensanix.mobile.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fensanix.mobile.db.entities.DbAccount

/**
 * Accounts that signed in on this device, newest sign-in first.
 */
@Dao
interface AccountDao {

    /**
     * The most recently signed-in account, or null when there is none.
     */
    @get:Query("SELECT * FROM account ORDER BY signed_at DESC LIMIT 1")
    val lastAccount: LiveData<DbAccount?>

    @get:Query("SELECT * FROM account ORDER BY signed_at DESC")
    val accounts: LiveData<List<DbAccount>>

    /**
     * A second sign-in with the same login replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(account: DbAccount)
}
