/*
 * Description row holding a link url; its test data is TestInformation.empty(), since only the url
 * drives what the row shows.
 */
package com.fensanix.mobile.ui.notifications.monitor.items.description

import com.fensanix.mobile.notifications.monitor.TestInformation
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItem
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItemInfo

class DescriptionItem(
    val url: String
) : NotificationsMonitorItem(VT_DESCRIPTION, NotificationsMonitorItemInfo(TestInformation.empty()))
