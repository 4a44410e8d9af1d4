/*
 * Ties ListSelectorItemData rows to the dg_item_dialog_selector layout and gives every holder it
 * creates the same click listener. With a null listener, tapping a row does nothing.
 */
package com.fensanix.mobile.ui.dialogs.select

import android.view.View
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener

class ListSelectorItemDelegate(
    private val itemClickListener: DialogItemClickListener?
) : AdapterDelegate<ListSelectorItemData>(
    4,
    R.layout.dg_item_dialog_selector
) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<ListSelectorItemData> =
        ListSelectorItemViewHolder(itemView, itemClickListener)

}
