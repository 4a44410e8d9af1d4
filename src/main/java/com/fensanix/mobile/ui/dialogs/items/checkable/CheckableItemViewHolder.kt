/*
 * Binds one checkable row: the layout's data binding reads icon, title and checked state from the
 * holder's view model, and receives this holder as its view so that it can call click().
 */
package com.fensanix.mobile.ui.dialogs.items.checkable

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.databinding.DgItemDialogCheckableBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.DialogItemData

class CheckableItemViewHolder constructor(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: CheckableItemViewModel,
    private val optionClickListener: DialogItemClickListener?
) : AdapterDelegateViewHolder<DialogItemData>(itemView) {

    init {
        DgItemDialogCheckableBinding.bind(itemView).let { binding ->
            binding.viewModel = viewModel
            // The lifecycle owner lets the binding observe the LiveData, so the row refreshes
            // whenever bind sets new values.
            binding.lifecycleOwner = lifecycleOwner
            binding.view = this
        }
    }

    override fun bind(item: AdapterDelegateItem<DialogItemData>) {
        super.bind(item)
        // Items of other classes are ignored, and the row keeps showing its previous values.
        if (item is CheckableItem) {
            viewModel.optionData.value = item.requireData()
            viewModel.checked.value = item.checked
        }
    }

    fun click() {
        // Reports the inverted state without setting checked, so the row changes only when it is
        // rebound with a new item.
        optionClickListener?.onCheckedChange(viewModel.getOptionId(), viewModel.inverseCheckedState())
    }
}
