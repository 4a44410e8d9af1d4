package com.fensanix.mobile.ui.main.menu.adapter.items.header

import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

/**
 * View type 4 must equal HeaderItemDelegate.getViewType().
 */
class HeaderItem : MenuItem(4)
