/*
 * Base list item pairing a view type with test data; the two constants select which delegate
 * renders the item.
 */
package com.fensanix.mobile.ui.notifications.monitor.items

import com.fensanix.core.ui.delegates.AdapterDelegateItem

open class NotificationsMonitorItem(override val viewType: Int,
                                    override val data: NotificationsMonitorItemInfo)
    : AdapterDelegateItem<NotificationsMonitorItemInfo> {

    companion object {

        const val VT_DESCRIPTION = 10
        const val VT_SIMPLE = 11
    }
}
