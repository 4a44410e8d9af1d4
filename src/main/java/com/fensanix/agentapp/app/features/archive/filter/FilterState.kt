/*
 * Immutable set of three filter flags, each defaulting to false.
 */
package com.fensanix.agentapp.app.features.archive.filter

data class FilterState(
    val isOwner: Boolean = false,
    val isAdmin: Boolean = false,
    val enableShowClients: Boolean = false
)
