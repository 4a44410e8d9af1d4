/*
 * Shows one status row: selector clicks go to the view model, and the view model's state flow
 * drives the icon and title text.
 */
package com.fensanix.status.ui.item

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.status.databinding.DgItemAgentStatusBinding
import com.fensanix.status.model.Status
import com.fensanix.status.ui.EmojiProvider

class StatusItemViewHolder(
    view: View,
    scope: LifecycleCoroutineScope,
    internal val emojiProvider: EmojiProvider,
    private val viewModel: StatusItemViewModel
) : AdapterDelegateViewHolder<Status>(view) {

    internal val binding = DgItemAgentStatusBinding.bind(view)

    init {
        binding.selector.setOnClickListener { viewModel.select() }

        // Collection lasts as long as the lifecycle scope, not the holder, so a rebind only swaps
        // the flow's value.
        scope.launchWhenCreated {
            viewModel.state.collect {
                binding.icon.text = emojiProvider.getEmojiByCode(it.icon)
                binding.title.setText(it.title)
            }
        }
    }

    /**
     * Views are not touched here; the collector above redraws them from the new state.
     */
    override fun bind(item: AdapterDelegateItem<out Status>) {
        viewModel.bind(item.data)
    }
}
