/*
 * Immutable connectivity snapshot that reads as offline unless a state is given.
 */
package com.fensanix.mobile.model.repository.network

data class NetworkState(val online: Boolean = false)
