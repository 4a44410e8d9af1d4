/*
 * Builds view holders for add items. The base AdapterDelegate receives the add view type and
 * layout, and every holder created here gets the same optional click listener.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions.items.add

import android.view.View

import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItem
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItemData

class AddItemDelegate(
    private val optionClickListener: DialogItemClickListener?
) : AdapterDelegate<ReactionItemData>(ReactionItem.VT_ADD, R.layout.dg_item_dialog_reaction_add) {

    /**
     * The listener is passed through unchanged and may be null.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<ReactionItemData> =
        AddItemViewHolder(itemView, optionClickListener)
}
