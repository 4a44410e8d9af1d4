package com.fensanix.mobile.ui.notifications.monitor

import android.content.Context
import com.fensanix.mobile.support.extensions.dpInt
import com.fensanix.mobile.support.view.LineItemDecoration

/**
 * The notifications monitor's divider: the shared line, inset by 16dp at the start; the first row has none.
 */
class NotificationsMonitorItemDecorator(context: Context) : LineItemDecoration(startInset = 16.dpInt)
