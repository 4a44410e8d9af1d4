/*
 * Holds the splash screen state: the last account from AccountRepository and a ready flag. A
 * MediatorLiveData starts with no account and not ready, copies in each account the repository
 * emits, and fire() sets ready without touching the account, so the two updates may come in either
 * order.
 */
package com.fensanix.mobile.ui.auth.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.fensanix.mobile.db.entities.DbAccount
import com.fensanix.mobile.model.repository.AccountRepository
import javax.inject.Inject

class SplashViewModel @Inject constructor(private val accountRepository: AccountRepository) :
    ViewModel() {
    private val _state: MediatorLiveData<SplashState>

    init {
        _state = MediatorLiveData<SplashState>().apply {
            value = SplashState(null, false)
            val lastAccountData = accountRepository.lastAccount
            addSource(lastAccountData) { lastAccount ->
                value = value?.copy(lastAccount = lastAccount)
            }
        }
    }

    val state: LiveData<SplashState> get() = _state

    fun fire() {
        _state.value = _state.value?.copy(ready = true)
    }
    data class SplashState(val lastAccount: DbAccount?, val ready: Boolean)
}
