package com.fensanix.mobile.model.repository.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

class NetworkStateRepositoryImpl @Inject constructor(): NetworkStateRepository {

    private val state = MutableLiveData<NetworkState>(NetworkState())


    override val observableState: LiveData<NetworkState>
        get() = state

    override fun changeState(online: Boolean) {
        // Falls back to an offline state if the stored value is ever null.
        val current = state.value ?: NetworkState()
        val changed = current.copy(online = online)
        // Posts only on a real change, so repeated reports don't re-notify observers; postValue
        // also accepts calls from background threads.
        if (changed != current) {
            state.postValue(changed)
        }
    }

}
