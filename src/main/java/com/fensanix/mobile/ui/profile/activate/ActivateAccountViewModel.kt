/*
 * Turns user actions on the activation screen into messages for a tea Feature and exposes that
 * feature's state flow as LiveData. Each action is dispatched in viewModelScope, so work started
 * by a message is tied to this ViewModel's lifetime.
 */
package com.fensanix.mobile.ui.profile.activate

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import tea.Feature

class ActivateAccountViewModel @Inject constructor(
    private val core: Feature<
        ActivateAccountMessage,
        ActivateAccountState,
        ActivateAccountEffect
    >,
) : ViewModel() {
    /**
     * asLiveData collects the feature's flow only while observers are active.
     */
    val state: LiveData<ActivateAccountState> = core.state.asLiveData()

    fun setCode(code: String) {
        core.accept(viewModelScope, ActivateAccountMessage.UpdateCode(code))
    }

    fun sendCode() {
        core.accept(viewModelScope, ActivateAccountMessage.SendCode)
    }

    /**
     * Activation is requested as a CheckCode message, so the entered code is verified.
     */
    fun activate() {
        core.accept(viewModelScope, ActivateAccountMessage.CheckCode)
    }
}
