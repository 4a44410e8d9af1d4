/*
 * Pairs a view type with menu item data so an adapter can choose a delegate for each row.
 */
package ui.menu.items

import com.fensanix.core.ui.delegates.AdapterDelegateItem

open class AiMenuItem(override val viewType: Int, override val data: AiMenuItemData) :
    AdapterDelegateItem<AiMenuItemData> {

    companion object {
        const val VT_TITLE = 10
        const val VT_OPTION = 11
    }
}
