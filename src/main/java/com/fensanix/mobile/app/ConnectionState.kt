/*
 * Flags merged by the observer; all start false, so nothing connects initially.
 */
package com.fensanix.mobile.app

internal
data class ConnectionState(
    val isOnForeground: Boolean = false,
    val isLoggedIn: Boolean = false,
    val isConnected: Boolean = false,
    val isOnline: Boolean = false,
)
