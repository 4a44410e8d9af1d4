/*
 * Connects a message-driven Feature to the Android lifecycle. Each public method wraps user input
 * or an action in a DeleteAccountMessage and passes it to core.accept with viewModelScope, so the
 * work it starts is cancelled when the ViewModel is cleared. The Feature's state stream is exposed
 * read-only as LiveData for the UI.
 */
package com.fensanix.mobile.ui.profile.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import tea.Feature

class DeleteAccountViewModel @Inject constructor(
    private val core: Feature<DeleteAccountMessage, DeleteAccountState, DeleteAccountEffect>
) : ViewModel() {

    /**
     * asLiveData collects the state stream only while the LiveData has active observers.
     */
    private val _state = core.state.asLiveData()
    val state : LiveData<DeleteAccountState> get() = _state

    fun setReason(reason : String) {
        core.accept(
            viewModelScope,
            DeleteAccountMessage.UpdateReason(reason)
        )
    }

    fun setCode(code : String) {
        core.accept(
            viewModelScope,
            DeleteAccountMessage.UpdateCode(code)
        )
    }

    fun sendCode() {
        core.accept(
            viewModelScope,
            DeleteAccountMessage.SendCode
        )
    }

    fun deleteAccount() {
        core.accept(
            viewModelScope,
            DeleteAccountMessage.DeleteAccount
        )
    }
}
