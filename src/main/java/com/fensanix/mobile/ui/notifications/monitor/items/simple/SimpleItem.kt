/*
 * List item for one test's result; its data wraps the given TestInformation and its VT_SIMPLE type
 * selects SimpleItemDelegate.
 */
package com.fensanix.mobile.ui.notifications.monitor.items.simple

import com.fensanix.mobile.notifications.monitor.TestInformation
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItem
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItemInfo

class SimpleItem(
    information: TestInformation
) : NotificationsMonitorItem(VT_SIMPLE, NotificationsMonitorItemInfo(information))
