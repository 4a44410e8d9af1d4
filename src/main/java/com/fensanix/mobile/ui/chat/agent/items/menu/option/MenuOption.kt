/*
 * Holds the string, drawable and two color resource ids that describe one menu option row.
 */
package com.fensanix.mobile.ui.chat.agent.items.menu.option

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MenuOption(
        @StringRes
        val titleResId: Int,
        @DrawableRes
        val iconResId: Int,
        @ColorRes
        val titleColorResId: Int,
        @ColorRes
        val iconColorResId: Int
) {
    companion object {
        /**
         * Placeholder whose ids are all 0; the view model passes it as the default for its item
         * delegate.
         */
        fun empty(): MenuOption = MenuOption(0, 0, 0, 0)
    }
}
