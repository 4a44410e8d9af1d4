/*
 * Base list item for the reaction picker; subclasses fix the view type.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions.items

import com.fensanix.mobile.support.dg.AdapterDelegateItem

open class ReactionItem(
    viewType: Int,
    data: ReactionItemData?
) : AdapterDelegateItem<ReactionItemData>(viewType, data) {

    companion object {
        const val ACTION_ADD = "Add"
        const val ACTION_REACTION = "Reaction"

        /**
         * View types matched by EntryItemDelegate and AddItemDelegate.
         */
        const val VT_ENTRY = 4

        const val VT_ADD = 5
    }
}
