/*
 * Registers the checkable row layout for the checkable view type and creates the view holders for
 * it.
 */
package com.fensanix.mobile.ui.dialogs.items.checkable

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
 * The listener may be null, in which case toggles reach no one.
 */
class CheckableItemDelegate constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val itemViewModelProvider: Provider<CheckableItemViewModel>,
    private val optionClickListener: DialogItemClickListener?
) : AdapterDelegate<DialogItemData>(DialogItem.VT_CHECKABLE_OPTION, R.layout.dg_item_dialog_checkable) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<DialogItemData> {
        return CheckableItemViewHolder(
            itemView,
            lifecycleOwner,
            itemViewModelProvider.get(),
            optionClickListener
        )
    }
}
