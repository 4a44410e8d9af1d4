package com.fensanix.mobile.ui.main.menu.adapter.items.newheader

import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

/**
 * The 7 here is the same number NotificationsItem's sibling NewHeaderItemDelegate returns as
 * viewType; keep the two equal.
 */
class NewHeaderItem : MenuItem(7)
