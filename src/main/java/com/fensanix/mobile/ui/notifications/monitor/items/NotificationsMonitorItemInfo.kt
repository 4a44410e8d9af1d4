/*
 * Wraps one test's information as the payload each list item carries.
 */
package com.fensanix.mobile.ui.notifications.monitor.items

import com.fensanix.mobile.notifications.monitor.TestInformation

data class NotificationsMonitorItemInfo(val information: TestInformation)
