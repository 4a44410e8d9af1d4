/*
 * Shows one broadcast mention row. bind stores the row's id in the holder's own
 * BroadcastItemViewModel, and the observers set up once in init copy the derived icon, mention
 * text and description into the layout. A click sends the current mention string to the shared
 * MentionsViewModel. Observers follow lifecycleOwner rather than each bind, so a recycled holder
 * only swaps the id.
 */
package com.fensanix.mobile.ui.chat.mention.items.broadcast

import android.view.View
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.DgItemMentionsBroadcastBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.mention.MentionsViewModel

class BroadcastItemViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: MentionsViewModel,
    private val itemViewModel: BroadcastItemViewModel
) : AdapterDelegateViewHolder<Long>(itemView) {

    private val binding by viewBinding<DgItemMentionsBroadcastBinding>()

    init {
        itemView.setOnClickListener {
            // Nothing is selected until mention holds a value.
            itemViewModel.mention.value?.let { mention ->
                viewModel.select(mention)
            }
        }
        lifecycleOwner.observe(itemViewModel.avatar) { resId ->
            binding.avatar.setImageResource(resId)
        }
        lifecycleOwner.observe(itemViewModel.mention) { mention ->
            binding.mention.setText(mention)
        }
        lifecycleOwner.observe(itemViewModel.description) { resId ->
            binding.description.setText(resId)
        }
    }

    override fun bind(item: AdapterDelegateItem<Long>) {
        // Setting id is what refreshes the observed fields.
        itemViewModel.id = item.requireData()
    }
}
