/*
 * Renders VT_DESCRIPTION items by inflating dg_item_nm_description and handing each view to a new
 * DescriptionItemViewHolder.
 */
package com.fensanix.mobile.ui.notifications.monitor.items.description

import android.view.View

import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItem
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItemInfo

import javax.inject.Inject

class DescriptionItemDelegate @Inject constructor(

) : AdapterDelegate<NotificationsMonitorItemInfo>(NotificationsMonitorItem.VT_DESCRIPTION, R.layout.dg_item_nm_description) {

    /**
     * Called for each inflated view; the holder reads the url itself at bind time, so this
     * delegate needs no injected dependencies.
     */
    override fun createViewHolder(view: View): AdapterDelegateViewHolder<NotificationsMonitorItemInfo> {
        return DescriptionItemViewHolder(view)
    }
}
