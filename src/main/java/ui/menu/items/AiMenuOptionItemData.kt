/*
 * Describes one menu option: the rephrase type it triggers, its icon and title resources, and its
 * divider flag.
 */
package ui.menu.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import repository.model.RephraseType

data class AiMenuOptionItemData(
    val type: RephraseType,

    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,

    override val hasDivider: Boolean,
) : AiMenuItemData, HasDivider
