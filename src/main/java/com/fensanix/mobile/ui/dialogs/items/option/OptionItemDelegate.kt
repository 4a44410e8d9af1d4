/*
 * Registers the option row layout for view type VT_OPTION and builds its view holders. Each call
 * to createViewHolder takes a fresh OptionItemViewModel from the provider, so every holder keeps
 * its own option data. The lifecycle owner and the nullable click listener are shared by all
 * holders.
 */
package com.fensanix.mobile.ui.dialogs.items.option

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.items.DialogItem
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import javax.inject.Provider

/**
 * View type VT_OPTION must match the value OptionItem passes to DialogItem.
 */
class OptionItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val itemViewModelProvider: Provider<OptionItemViewModel>,
    private val optionClickListener: DialogItemClickListener?
) : AdapterDelegate<DialogItemData>(DialogItem.VT_OPTION, R.layout.dg_item_dialog_option) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<DialogItemData> {
        val itemViewModel = itemViewModelProvider.get()
        return OptionItemViewHolder(itemView, lifecycleOwner, itemViewModel, optionClickListener)
    }
}
