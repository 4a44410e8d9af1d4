/*
 * Contract for running notification checks, observing their results, and triggering a check's
 * action.
 */
package com.fensanix.mobile.notifications.monitor

import kotlinx.coroutines.flow.Flow

interface NotificationsMonitor {
    fun getResult(): Flow<List<TestInformation>>
    fun check()
    fun performTestAction(id: Int)
}
