/*
 * Contract that exposes connectivity as LiveData, with a setter that records online status.
 */
package com.fensanix.mobile.model.repository.network

import androidx.lifecycle.LiveData

interface NetworkStateRepository {
    val observableState: LiveData<NetworkState>
    fun changeState(online: Boolean)
}
