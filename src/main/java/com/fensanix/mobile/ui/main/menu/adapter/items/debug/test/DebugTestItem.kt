package com.fensanix.mobile.ui.main.menu.adapter.items.debug.test

import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

/**
 * View type VT_DEBUG_TEST must equal DebugTestItemDelegate.getViewType(), or this item is not
 * routed to that delegate.
 */
class DebugTestItem : MenuItem(VT_DEBUG_TEST)
