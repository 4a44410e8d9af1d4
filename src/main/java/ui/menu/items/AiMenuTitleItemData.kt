/*
 * Data for a menu title row: a string resource and a divider flag.
 */
package ui.menu.items

import androidx.annotation.StringRes

data class AiMenuTitleItemData(
    @StringRes val titleResId: Int,

    override val hasDivider: Boolean,
) : AiMenuItemData, HasDivider
