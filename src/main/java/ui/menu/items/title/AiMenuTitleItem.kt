/*
 * Menu entry that shows a string-resource title, optionally with a divider, tagged with type 10.
 */
package ui.menu.items.title

import ui.menu.items.AiMenuItem
import ui.menu.items.AiMenuTitleItemData

class AiMenuTitleItem(
    titleResId: Int,
    hasDivider: Boolean = false
) : AiMenuItem(10, AiMenuTitleItemData(titleResId, hasDivider))
