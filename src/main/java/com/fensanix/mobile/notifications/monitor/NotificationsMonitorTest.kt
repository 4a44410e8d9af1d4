/*
 * Describes one notification check: its identity, title, ordering key and type, whether it should
 * run, a suspending check yielding a TestResult, and a follow-up action.
 */
package com.fensanix.mobile.notifications.monitor

import com.fensanix.mobile.support.resources.TextResource

interface NotificationsMonitorTest {
    val id: Int
    val title: TextResource
    val result: TestResult
    val type: TestType
    val sort: Int


    fun isCompatible(): Boolean
    suspend fun check(): TestResult
    fun action()

    /**
     * These are the ids that performTestAction matches against.
     */
    companion object {
        const val TEST_ID_ALL_NOTIFICATIONS = 0
        const val TEST_ID_CHANNELS = 1
        const val TEST_ID_BATTERY_OPTIMIZATION = 2
        const val TEST_ID_LOCKSCREEN = 3
        const val TEST_ID_DATA_SAVER = 4
    }
}
