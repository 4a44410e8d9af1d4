/*
 * Wraps four resource ids as an adapter item whose data is a MenuOption built from them. The
 * constants are the integer codes that MenuViewHolder maps to the invite and leave entries.
 */
package com.fensanix.mobile.ui.chat.info.items.menu.option

import com.fensanix.mobile.support.dg.AdapterDelegateItem

data class MenuOptionItem(
    val titleResId: Int,
    val iconResId: Int,
    val titleColorResId: Int,
    val iconColorResId: Int
) : AdapterDelegateItem<MenuOption>(
    data = MenuOption(titleResId, iconResId, titleColorResId, iconColorResId)
) {
    companion object {
        const val MENU_OPTION_GROUP_INVITE = 0
        const val MENU_OPTION_GROUP_LEAVE = 1
    }
}
