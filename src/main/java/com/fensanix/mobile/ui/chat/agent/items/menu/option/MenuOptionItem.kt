/*
 * Adapter item for one menu option. Its four resource ids are copied into a MenuOption, which is
 * passed to the base item as its data. The view holder reads that data back through requireData
 * when it binds the row.
 */
package com.fensanix.mobile.ui.chat.agent.items.menu.option

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fensanix.mobile.support.dg.AdapterDelegateItem

data class MenuOptionItem(
        @StringRes
        val titleResId: Int,
        @DrawableRes
        val iconResId: Int,
        @ColorRes
        val titleColorResId: Int,
        @ColorRes
        val iconColorResId: Int
) : AdapterDelegateItem<MenuOption>(
        data = MenuOption(titleResId, iconResId, titleColorResId, iconColorResId)
) {
    companion object {
        const val MENU_OPTION_CHAT = 0
        const val MENU_OPTION_REMOVE = 1
        const val MENU_OPTION_INVITE = 2
    }
}
