package com.fensanix.mobile.ui.main.menu.adapter.items.notifications

import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

/**
 * The 11 here equals NotificationsItemDelegate.viewType; keep the two equal.
 */
class NotificationsItem : MenuItem(11)
