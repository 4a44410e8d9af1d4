/*
 * Builds the transfer agents list: the agent item delegate is contributed into a set, and the
 * adapter takes every delegate from it. The delegate captures the fragment's navigation
 * controller, view lifecycle owner and view model, tying it to one fragment view.
 */
package com.fensanix.mobile.di.fragments

import androidx.navigation.fragment.findNavController
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.ui.chat.transfer.pages.agents.TransferAgentsFragment
import com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemData
import com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemDelegate
import com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
class TransferAgentsFragmentModule {

    /**
     * findNavController and viewLifecycleOwner throw without a nav host or a view, so resolve this
     * only while the view exists; the Provider lets the delegate get item view models on demand.
     */
    @Provides
    @IntoSet
    fun provideAgentDelegate(
        fragment: TransferAgentsFragment,
        itemViewModelProvider: Provider<AgentItemViewModel>
    ): AdapterDelegate<AgentItemData> = AgentItemDelegate(
        navController = fragment.findNavController(),
        lifecycleOwner = fragment.viewLifecycleOwner,
        mainViewModel = fragment.viewModel,
        itemViewModelProvider = itemViewModelProvider
    )

    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<AgentItemData>>
    ): SimpleDiffAdapter<AgentItemData> {
        return SimpleDiffAdapter<AgentItemData>().apply {
            for (delegate in delegates)
                this.add(delegate)
        }
    }
}
