/*
 * Creates entry view holders for the entry view type and layout. Each holder gets the shared
 * lifecycle owner, the shared click listener and a view model taken from the injected provider.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions.items.entry

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItem
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItemData

import javax.inject.Provider

class EntryItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val itemViewModelProvider: Provider<EntryItemViewModel>,
    private val optionClickListener: DialogItemClickListener?
) : AdapterDelegate<ReactionItemData>(ReactionItem.VT_ENTRY, R.layout.dg_item_dialog_reaction_entry) {

    /**
     * The provider is queried once for each holder created here, and the holder keeps that view
     * model for all its later binds.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<ReactionItemData> =
        EntryItemViewHolder(
            itemView, lifecycleOwner, itemViewModelProvider.get(), optionClickListener
        )
}
