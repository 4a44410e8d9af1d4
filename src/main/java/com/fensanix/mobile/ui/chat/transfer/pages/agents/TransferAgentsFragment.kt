/*
 * Shows the agent list on the agents transfer page, using the activity-scoped TransferViewModel so
 * its layout binds to shared transfer state. Once the view exists, it binds the layout and then
 * sets up the RecyclerView with a vertical linear layout, TransferItemDecorator and an injected
 * SimpleDiffAdapter. newInstance is the factory that TransferPagesProviderImpl calls for position
 * 0.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.agents

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.fensanix.agentapp.app.databinding.FragmentTransferAgentsBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.ui.chat.transfer.TransferItemDecorator
import com.fensanix.mobile.ui.chat.transfer.TransferViewModel
import com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemData
import com.fensanix.mobile.ui.general.GeneralFragment

import javax.inject.Inject
import javax.inject.Provider

class TransferAgentsFragment :
    GeneralFragment<TransferViewModel>(R.layout.fragment_transfer_agents, TransferViewModel::class.java) {

    /**
     * Getting a Provider delays asking for the adapter until view creation. This field must be
     * injected before onViewCreated, or reading it throws.
     */
    @Inject
    lateinit var adapterProvider: Provider<SimpleDiffAdapter<AgentItemData>>

    override fun provideStoreOwner(): ViewModelStoreOwner = requireActivity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentTransferAgentsBinding.bind(view)
        with(binding) {
            viewModel = this@TransferAgentsFragment.viewModel
            lifecycleOwner = viewLifecycleOwner

            // This tells RecyclerView that changes to its content don't resize it, so those
            // changes skip a full relayout.
            recycler.setHasFixedSize(true)
            recycler.addItemDecoration(TransferItemDecorator(requireContext()))
            recycler.layoutManager = LinearLayoutManager(requireContext())
            // The adapter is fetched again each time the view is created, not kept across view
            // lifecycles.
            recycler.adapter = adapterProvider.get()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = TransferAgentsFragment()
    }
}
