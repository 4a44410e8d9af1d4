/*
 * Reaction list item that carries one emoji code and uses the entry view type.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions.items.entry

import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItem
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItemData

class EntryItem(data: ReactionItemData) : ReactionItem(VT_ENTRY, data) {
    companion object {
        /**
         * Wraps the icon code in ReactionItemData.
         */
        fun create(icon: String) =
            EntryItem(ReactionItemData(icon))
    }
}
