/*
 * Snapshot of one test's outcome as published by the monitor.
 */
package com.fensanix.mobile.notifications.monitor

import com.fensanix.mobile.support.resources.TextResource

data class TestInformation(
    val id: Int,
    val title: TextResource,
    val type: TestType,
    val result: TestResult,
    val sort: Int
) {
    companion object {
        /**
         * Placeholder whose id of -1 lies outside the declared test id constants 0 to 4, with
         * empty text and a NotChecked result.
         */
        fun empty() = TestInformation(
            id = -1,
            title = TextResource.empty(),
            type = TestType.Simple,
            sort = -1,
            result = TestResult.NotChecked(TextResource.empty())
        )
    }
}
