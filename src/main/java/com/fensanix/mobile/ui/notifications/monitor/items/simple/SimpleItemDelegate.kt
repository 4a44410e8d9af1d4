/*
 * Renders VT_SIMPLE items by inflating dg_item_nm_simple and building a SimpleItemViewHolder that
 * observes on the injected lifecycle owner.
 */
package com.fensanix.mobile.ui.notifications.monitor.items.simple

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItem
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItemInfo

import javax.inject.Inject
import javax.inject.Provider

class SimpleItemDelegate @Inject constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<SimpleItemViewModel>
) : AdapterDelegate<NotificationsMonitorItemInfo>(NotificationsMonitorItem.VT_SIMPLE, R.layout.dg_item_nm_simple) {

    /**
     * Calls the provider once per holder, so each holder keeps the view model it was given for its
     * whole life.
     */
    override fun createViewHolder(view: View): AdapterDelegateViewHolder<NotificationsMonitorItemInfo> {
        return SimpleItemViewHolder(view, lifecycleOwner, viewModelProvider.get())
    }
}
