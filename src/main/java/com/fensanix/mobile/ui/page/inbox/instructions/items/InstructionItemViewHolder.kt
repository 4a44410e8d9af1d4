/*
 * Binds one instruction row. The layout reads an InstructionItemViewModel whose site is replaced
 * on each bind. click() writes that site's publicId into the shared InstructionsViewModel's
 * selectedPublicId.
 */
package com.fensanix.mobile.ui.page.inbox.instructions.items

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.databinding.DgItemInstructionBinding
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.page.inbox.instructions.InstructionsViewModel

class InstructionItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val mainViewModel: InstructionsViewModel,
    private val viewModel: InstructionItemViewModel
) : AdapterDelegateViewHolder<Site>(itemView) {

    /**
     * Binding happens once per holder, so later binds only need to update viewModel.site. Passing
     * the holder as view exposes click() to the layout.
     */
    init {
        DgItemInstructionBinding.bind(itemView).run {
            viewModel = this@InstructionItemViewHolder.viewModel
            lifecycleOwner = this@InstructionItemViewHolder.lifecycleOwner
            view = this@InstructionItemViewHolder
        }
    }

    override fun bind(item: AdapterDelegateItem<Site>) {
        super.bind(item)
        viewModel.site.value = item.requireData()
    }

    fun click() {
        val site = viewModel.site.value
        // A holder that has never been bound sends null.
        mainViewModel.selectedPublicId.value = site?.publicId
    }
}
