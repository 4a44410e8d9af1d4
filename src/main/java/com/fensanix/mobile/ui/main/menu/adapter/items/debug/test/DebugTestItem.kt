package com.fensanix.mobile.ui.main.menu.adapter.items.debug.test

import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

/**
 * View type 10 must equal DebugTestItemDelegate.getViewType(), or this item is not routed to that
 * delegate.
 */
class DebugTestItem : MenuItem(10)
