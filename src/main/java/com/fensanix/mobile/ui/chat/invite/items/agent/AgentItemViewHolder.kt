/*
 * Renders one invitable agent row: an avatar, a name highlighted with the current search text, a
 * description and a selection checkbox. Every view update comes from LiveData observers that are
 * registered once when the holder is created. bind only swaps the agent id on the holder's own
 * AgentItemViewModel, and the observers then repaint the row. A click toggles the agent's
 * selection, and the checkbox follows the resulting selection state.
 */
package com.fensanix.mobile.ui.chat.invite.items.agent

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.fensanix.agentapp.app.databinding.DgItemInviteAgentBinding
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.highlight
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.invite.InviteViewModel
import com.squareup.picasso.Picasso

class AgentItemViewHolder(
        itemView: View,
        lifecycleOwner: LifecycleOwner,
        private val viewModel: InviteViewModel,
        private val itemViewModel: AgentItemViewModel
) : AdapterDelegateViewHolder<Long>(itemView) {

    private val binding by viewBindingFragment(DgItemInviteAgentBinding::class.java)

    /**
     * The highlight colour is resolved once per holder rather than on every name update.
     */
    private val highlightColor = ContextCompat.getColor(context, R.color.text_positive)

    /**
     * Observers are tied to the screen's lifecycle owner rather than to bind, so they stay active
     * for the holder's whole life, through every rebind.
     */
    init {
        itemView.setOnClickListener {
            itemViewModel.toggleSelection()
        }
        lifecycleOwner.observe(itemViewModel.avatar) {
            // A blank URL, including the "" the view model emits for a missing agent, shows the
            // empty avatar without starting a Picasso request.
            if (it.isBlank()) {
                binding.avatar.setImageResource(R.drawable.avatar_empty)
            } else {
                // The loaded image is resized to the avatar dimension on both sides,
                // centre-cropped and then cut to a circle. The empty avatar is used both while
                // loading and on failure.
                Picasso.get()
                        .load(it)
                        .placeholder(R.drawable.avatar_empty)
                        .error(R.drawable.avatar_empty)
                        .resizeDimen(
                                R.dimen.chat_info_agent_avatar_size,
                                R.dimen.chat_info_agent_avatar_size
                        )
                        .centerCrop()
                        .transform(UITransformCircle())
                        .into(binding.avatar)
            }
        }
        // The name is written by two observers: this one runs when the agent's name changes and
        // uses the current search query.
        lifecycleOwner.observe(itemViewModel.name) {
            binding.name.text = it.highlight(
                    color = highlightColor,
                    pattern = viewModel.searchQuery
            ) ?: ""
        }
        // This one re-highlights the latest name whenever the search changes, so the text matches
        // whichever of the two changed last.
        lifecycleOwner.observe(viewModel.searchData) { searchData ->
            binding.name.text = itemViewModel.name.value?.highlight(
                    color = highlightColor,
                    pattern = searchData.query
            ) ?: ""
        }
        lifecycleOwner.observe(itemViewModel.description) {
            binding.description.text = it
        }
        lifecycleOwner.observe(itemViewModel.isSelected) {
            binding.checked.isChecked = it
        }
    }

    override fun bind(item: AdapterDelegateItem<Long>) {
        // Setting the id triggers the id-driven LiveData in AgentItemViewModel, and the row
        // refreshes through the observers above.
        itemViewModel.agentId = item.requireData()
    }
}
