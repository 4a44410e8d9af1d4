/*
 * Shows the transfer screen's groups page as a vertical list. It binds the shared transfer view
 * model to the layout and sets up the recycler with a row decorator. A new diff adapter is taken
 * from the provider each time the view is created.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.groups

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.FragmentTransferGroupsBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.ui.chat.transfer.TransferItemDecorator
import com.fensanix.mobile.ui.chat.transfer.TransferViewModel
import com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemData
import com.fensanix.mobile.ui.general.GeneralFragment
import javax.inject.Inject
import javax.inject.Provider

class TransferGroupsFragment :
        GeneralFragment<TransferViewModel>(R.layout.fragment_transfer_groups, TransferViewModel::class.java) {

    companion object {
        @JvmStatic
        fun newInstance() = TransferGroupsFragment()
    }

    /**
     * A provider is used so that each created view gets its own adapter instance.
     */
    @Inject
    lateinit var adapterProvider: Provider<SimpleDiffAdapter<GroupItemData>>

    // The view model is shared with the hosting activity
    override fun provideStoreOwner(): ViewModelStoreOwner = requireActivity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding to the view lifecycle owner stops LiveData updates once the fragment's view is
        // destroyed, even while the fragment itself lives on.
        val binding = FragmentTransferGroupsBinding.bind(view)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        with(binding.recycler) {
            // Declares that content changes do not resize the recycler, which lets it skip a full
            // relayout when items change.
            setHasFixedSize(true)
            addItemDecoration(TransferItemDecorator(requireContext()))
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter starts empty here; its items are supplied elsewhere.
            adapter = adapterProvider.get()
        }
    }
}
