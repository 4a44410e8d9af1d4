/*
 * Contract for adding accounts and for watching the full list and the latest account as LiveData.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import com.fensanix.mobile.db.entities.DbAccount

interface AccountRepository {

    suspend fun addAccount(account: DbAccount)

    val accounts: LiveData<List<DbAccount>>

    val lastAccount: LiveData<DbAccount?>
}
