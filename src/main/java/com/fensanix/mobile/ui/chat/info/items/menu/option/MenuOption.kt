/*
 * Holds the string, drawable and colour resource ids for one option row, with empty() as an
 * all-zero value.
 */
package com.fensanix.mobile.ui.chat.info.items.menu.option

data class MenuOption(
    val titleResId: Int,
    val iconResId: Int,
    val titleColorResId: Int,
    val iconColorResId: Int
) {
    companion object {
        fun empty(): MenuOption {
            return MenuOption(0, 0, 0, 0)
        }
    }
}
