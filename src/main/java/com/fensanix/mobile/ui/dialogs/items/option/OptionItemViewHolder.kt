/*
 * Shows one option row. The data binding observes the holder's OptionItemViewModel, and bind
 * pushes each item's DialogItemData into that model so the derived icon, title and type update the
 * views. A click reports the id currently held by the model to the listener.
 */
package com.fensanix.mobile.ui.dialogs.items.option

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.databinding.DgItemDialogOptionBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.DialogItemData

class OptionItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: OptionItemViewModel,
    private val optionClickListener: DialogItemClickListener?
) : AdapterDelegateViewHolder<DialogItemData>(itemView) {

    init {
        val binding = DgItemDialogOptionBinding.bind(itemView)

        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner
        // Exposes the holder to the layout so that bound expressions can call click.
        binding.view = this
    }

    override fun bind(item: AdapterDelegateItem<DialogItemData>) {
        super.bind(item)
        viewModel.optionData.value = item.requireData()
    }

    fun click() {
        // Sends -1 if nothing has been bound yet; with a null listener the click does nothing.
        optionClickListener?.onClick(viewModel.getOptionId())
    }
}
