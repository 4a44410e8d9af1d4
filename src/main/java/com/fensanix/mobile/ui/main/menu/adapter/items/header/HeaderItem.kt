package com.fensanix.mobile.ui.main.menu.adapter.items.header

import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

/**
 * View type VT_HEADER must equal HeaderItemDelegate.getViewType().
 */
class HeaderItem : MenuItem(VT_HEADER)
