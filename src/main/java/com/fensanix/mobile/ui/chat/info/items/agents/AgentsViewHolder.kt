/*
 * Shows a chat's agents as a nested vertical list inside one chat-info row. The init block wires a
 * SimpleDiffAdapter holding a single AgentItemDelegate into the inner RecyclerView. It then
 * observes the section view model's items and hands each new list to that adapter, which turns
 * each entry into an agent row.
 */
package com.fensanix.mobile.ui.chat.info.items.agents

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.DgItemCiAgentsBinding
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItemViewHolder
import com.fensanix.mobile.ui.chat.info.items.agents.list.AgentData
import com.fensanix.mobile.ui.chat.info.items.agents.list.AgentItemDecorator
import com.fensanix.mobile.ui.chat.info.items.agents.list.AgentItemDelegate
import com.fensanix.mobile.ui.chat.info.items.agents.list.AgentItemViewModel
import javax.inject.Provider

@Deprecated(message = "Not use anymore")
class AgentsViewHolder constructor(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    viewModel: AgentsViewModel,
    private val agentViewModelProvider: Provider<AgentItemViewModel>,
) : ChatInfoItemViewHolder(itemView, viewModel) {

    /**
     * Declared above init, which reads binding. Kotlin runs property initializers and init blocks
     * in source order.
     */
    private val binding by viewBinding(DgItemCiAgentsBinding::class.java)
    override val hasDivider: Boolean
        get() = true

    private val adapter: SimpleDiffAdapter<AgentData>

    init {
        adapter = SimpleDiffAdapter<AgentData>().apply {
            add(AgentItemDelegate(lifecycleOwner, agentViewModelProvider))
        }
        binding.recyclerView.addItemDecoration(AgentItemDecorator())
        // Tells RecyclerView that adapter changes do not alter its own size, so item updates avoid
        // relayout of the list itself.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter

        // Each emission replaces the adapter's whole list with the new one.
        lifecycleOwner.observe(viewModel.items) {
            adapter.items = it
        }
    }
}
