package com.fensanix.mobile.model.repository.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

class NetworkStateRepositoryImpl @Inject constructor(): NetworkStateRepository {

    private val state = MutableLiveData<NetworkState>(NetworkState())

    // Last state handed to postValue, which may not have been dispatched yet.
    private var latest: NetworkState = NetworkState()


    override val observableState: LiveData<NetworkState>
        get() = state

    @Synchronized
    override fun changeState(online: Boolean) {
        // Compares against the last posted state rather than the dispatched value.
        val current = latest
        val changed = current.copy(online = online)
        // Posts only on a real change, so repeated reports don't re-notify observers; postValue
        // also accepts calls from background threads.
        if (changed != current) {
            latest = changed
            state.postValue(changed)
        }
    }

}
