/*
 * Closed set of test kinds, of which Simple is the only one.
 */
package com.fensanix.mobile.notifications.monitor

sealed class TestType {
    object Simple : TestType()
}
