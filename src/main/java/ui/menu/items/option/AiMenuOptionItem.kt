/*
 * Builds an option row under the option view type and wraps its arguments in AiMenuOptionItemData,
 * with the divider off by default.
 */
package ui.menu.items.option

import repository.model.RephraseType

import ui.menu.items.AiMenuItem
import ui.menu.items.AiMenuOptionItemData

class AiMenuOptionItem(
    type: RephraseType,
    iconResId: Int,
    titleResId: Int,
    hasDivider: Boolean = false
) : AiMenuItem(
    AiMenuItem.VT_OPTION,
    AiMenuOptionItemData(type, iconResId, titleResId, hasDivider)
)
