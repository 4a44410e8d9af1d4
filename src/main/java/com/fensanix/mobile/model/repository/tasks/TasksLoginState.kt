/*
 * Keeps the current and previous login flags so that a change between them can be read.
 */
package com.fensanix.mobile.model.repository.tasks

data class TasksLoginState(
    val current: Boolean = false,
    val previous: Boolean = false
) {
    /**
     * If both flags are equal, neither this nor isLoggedOut is true.
     */
    val isLoggedIn: Boolean get() = current && !previous
    val isLoggedOut: Boolean get() = !current && previous
}
