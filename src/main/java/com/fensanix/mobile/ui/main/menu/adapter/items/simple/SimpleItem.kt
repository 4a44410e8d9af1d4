package com.fensanix.mobile.ui.main.menu.adapter.items.simple

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

/**
 * A menu row with an icon and a title. The title's string id is also the id the click reports.
 */
class SimpleItem(
    @DrawableRes iconResId: Int,
    @StringRes titleResId: Int,
    hasDivider: Boolean = false
) : MenuItem(VT_SIMPLE_ITEM, MenuItemData(iconResId, titleResId, hasDivider))
