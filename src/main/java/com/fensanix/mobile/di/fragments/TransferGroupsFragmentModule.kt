/*
 * Builds the transfer groups list: the group item delegate is contributed into a set, and the
 * adapter takes every delegate from it. The delegate captures the fragment's navigation
 * controller, view lifecycle owner and view model, tying it to one fragment view.
 */
package com.fensanix.mobile.di.fragments

import androidx.navigation.fragment.findNavController
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.ui.chat.transfer.pages.groups.TransferGroupsFragment
import com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemData
import com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemDelegate
import com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
class TransferGroupsFragmentModule {

    /**
     * findNavController and viewLifecycleOwner throw without a nav host or a view, so resolve this
     * only while the view exists; the Provider lets the delegate get item view models on demand.
     */
    @Provides
    @IntoSet
    fun provideGroupDelegate(
        fragment: TransferGroupsFragment,
        itemViewModelProvider: Provider<GroupItemViewModel>
    ): AdapterDelegate<GroupItemData> = GroupItemDelegate(
        navController = fragment.findNavController(),
        lifecycleOwner = fragment.viewLifecycleOwner,
        mainViewModel = fragment.viewModel,
        itemViewModelProvider = itemViewModelProvider
    )

    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<GroupItemData>>
    ): SimpleDiffAdapter<GroupItemData> {
        return SimpleDiffAdapter<GroupItemData>().apply {
            for (delegate in delegates)
                this.add(delegate)
        }
    }
}
