/*
 * Shows the transfer pages in a ViewPager with linked tabs. The adapter and the tab titles both
 * read from one TransferPagesProvider, so each position's page and title match. provideStoreOwner
 * points the base class at the hosting activity instead of this fragment.
 */
package com.fensanix.mobile.ui.chat.transfer

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelStoreOwner

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.tabs.TabLayoutMediator
import com.fensanix.agentapp.app.databinding.FragmentTransferBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.chat.transfer.pages.TransferPagesProvider
import com.fensanix.mobile.ui.chat.transfer.pages.TransferPagesProviderImpl
import com.fensanix.mobile.ui.general.GeneralFragment

class TransferFragment : GeneralFragment<TransferViewModel>(
    R.layout.fragment_transfer,
    TransferViewModel::class.java
) {

    private val binding by viewBinding(FragmentTransferBinding::class.java, CreateMethod.BIND, emptyVbCallback())

    /**
     * This is lazy, so resources is read only on first use in onViewCreated, once the fragment is
     * attached to a context.
     */
    private val pagesProvider: TransferPagesProvider by lazy {
        TransferPagesProviderImpl(resources)
    }

    override fun provideStoreOwner(): ViewModelStoreOwner =
        requireActivity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pager.adapter = TransferPagerAdapter(pagesProvider, this)
        // The mediator is attached only after the adapter is set, so it can create one tab per
        // adapter page and title each tab by its position.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = pagesProvider.getPageTitle(position)
        }.attach()
    }

}
