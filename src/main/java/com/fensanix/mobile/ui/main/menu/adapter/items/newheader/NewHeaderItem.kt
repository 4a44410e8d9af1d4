package com.fensanix.mobile.ui.main.menu.adapter.items.newheader

import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

/**
 * The VT_HEADER_NEW here is the same view type NewHeaderItemDelegate returns as viewType; keep
 * the two equal.
 */
class NewHeaderItem : MenuItem(VT_HEADER_NEW)
