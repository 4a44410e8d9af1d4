/*
 * Creates view holders for Site items from the dg_item_instruction layout. Every holder gets the
 * shared lifecycle owner and screen-level InstructionsViewModel, plus an InstructionItemViewModel
 * taken from the provider.
 */
package com.fensanix.mobile.ui.page.inbox.instructions.items

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.ui.page.inbox.instructions.InstructionsViewModel
import javax.inject.Provider

class InstructionItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val mainViewModel: InstructionsViewModel,
    private val viewModelProvider: Provider<InstructionItemViewModel>
) :
    AdapterDelegate<Site>(4, R.layout.dg_item_instruction) {

    override fun createViewHolder(itemView: View): InstructionItemViewHolder {
        // The provider is queried once for each holder created, not on every bind.
        return InstructionItemViewHolder(
            itemView,
            lifecycleOwner,
            mainViewModel,
            viewModelProvider.get()
        )
    }
}
