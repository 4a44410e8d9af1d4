/*
 * Passes every account operation straight to AccountDao. Both properties are getters without a
 * backing field, so each read returns whatever LiveData the DAO exposes at that moment.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import com.fensanix.mobile.db.dao.AccountDao
import com.fensanix.mobile.db.entities.DbAccount
import javax.inject.Inject

class AccountRepositoryImpl @Inject constructor(

    private val accountDao: AccountDao
) : AccountRepository {

    override val lastAccount get() = accountDao.lastAccount

    override val accounts get() = accountDao.accounts

    override suspend fun addAccount(account: DbAccount) {
        accountDao.insert(account)
    }
}
