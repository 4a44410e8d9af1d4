/*
 * Shows one assigned agent's avatar, name and description in a list row. All observers are
 * registered once in init against the outer lifecycle owner. Rebinding therefore only changes
 * agentId on the per-holder AgentItemViewModel, and its LiveData chain pushes the new values into
 * the views. The name is highlighted with the screen's current search query and redrawn when the
 * search data changes.
 */
package com.fensanix.mobile.ui.chat.assigned.items.agent

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.fensanix.agentapp.app.databinding.DgItemAssignedAgentBinding
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.highlight
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsViewModel
import com.squareup.picasso.Picasso

class AgentItemViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: AssignedAgentsViewModel,
    private val itemViewModel: AgentItemViewModel,
    private val clickListener: ((Long) -> Unit)?,
) : AdapterDelegateViewHolder<Long>(itemView) {

    private val binding by viewBindingFragment(DgItemAssignedAgentBinding::class.java)

    private val highlightColor = ContextCompat.getColor(context, R.color.text_positive)

    init {
        // agentId is read at click time, so the callback reports the agent bound at that moment;
        // with a null listener the click does nothing.
        itemView.setOnClickListener { clickListener?.invoke(itemViewModel.agentId) }

        lifecycleOwner.observe(itemViewModel.avatar) {
            // A blank URL skips Picasso and shows the empty avatar directly.
            if (it.isBlank()) {
                binding.avatar.setImageResource(R.drawable.avatar_empty)
            } else {
                Picasso.get()
                    .load(it)
                    .placeholder(R.drawable.avatar_empty)
                    .error(R.drawable.avatar_empty)
                    .resizeDimen(
                        R.dimen.chat_info_agent_avatar_size,
                        R.dimen.chat_info_agent_avatar_size,
                    )
                    .centerCrop()
                    .transform(UITransformCircle())
                    .into(binding.avatar)
            }
        }

        lifecycleOwner.observe(itemViewModel.name) {
            binding.name.text = it.highlight(highlightColor, viewModel.searchQuery) ?: ""
        }

        // A search change does not re-emit name, so the current name is re-highlighted here with
        // the new query.
        lifecycleOwner.observe(viewModel.searchData) { search ->
            binding.name.text =
                itemViewModel.name.value?.highlight(highlightColor, search.query) ?: ""
        }

        lifecycleOwner.observe(itemViewModel.description) {
            binding.description.text = it
        }
    }

    override fun bind(item: AdapterDelegateItem<Long>) {
        // Setting the id is the only bind step; the observers from init react to it.
        itemViewModel.agentId = item.requireData()
    }

}
