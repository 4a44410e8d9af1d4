package com.fensanix.mobile.ui.main.menu.adapter.items.notifications

import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

/**
 * The VT_NOTIFICATIONS here equals NotificationsItemDelegate.viewType; keep the two equal.
 */
class NotificationsItem : MenuItem(VT_NOTIFICATIONS)
