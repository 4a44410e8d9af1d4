/*
 * Builds the channels list adapter through Dagger. Channel item delegates are contributed into a
 * set multibinding, and the adapter provider receives that set and registers each delegate on a
 * diff-based adapter. Both the delegate and the LifecycleOwner binding read the fragment's
 * viewLifecycleOwner, which Android only allows while the fragment's view exists, so they must be
 * requested after the view is created.
 */
package com.fensanix.mobile.di.fragments

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.adapter.SimpleDiffAdapter
import com.fensanix.mobile.model.pojo.agent.Channel
import com.fensanix.mobile.ui.profile.channels.ChannelsFragment
import com.fensanix.mobile.ui.profile.channels.items.ChannelItemDelegate
import com.fensanix.mobile.ui.profile.channels.items.ChannelItemViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
class ChannelsFragmentModule {

    @Provides
    @IntoSet
    fun provideChannelItemDelegate(
        fragment: ChannelsFragment,
        viewModelProvider: Provider<ChannelItemViewModel>
    ): AdapterDelegate<Channel> {
        // The delegate gets a Provider rather than one view model, so it decides when to obtain
        // instances.
        return ChannelItemDelegate(
            lifecycleOwner = fragment.viewLifecycleOwner,
            viewModelProvider = viewModelProvider
        )
    }

    /**
     * Binds LifecycleOwner to the view lifecycle, not the fragment, so anything observing through
     * it stops when the view is destroyed.
     */
    @Provides
    fun provideLifecycleOwner(fragment: ChannelsFragment): LifecycleOwner =
        fragment.viewLifecycleOwner

    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<Channel>>
    ): SimpleDiffAdapter<Channel> =
        SimpleDiffAdapter<Channel>(object :
            DiffUtil.ItemCallback<AdapterDelegateItem<Channel>>() {
            override fun areItemsTheSame(
                oldItem: AdapterDelegateItem<Channel>,
                newItem: AdapterDelegateItem<Channel>
            ): Boolean {
                // Both checks must hold: channelId 5 shown under two different view types counts
                // as two separate rows, so DiffUtil removes and inserts rather than updating.
                return oldItem.viewType == newItem.viewType &&
                        oldItem.data.channelId == newItem.data.channelId
            }

            override fun areContentsTheSame(
                oldItem: AdapterDelegateItem<Channel>,
                newItem: AdapterDelegateItem<Channel>
            ): Boolean {
                // Relies on Channel's equals; any difference it reports makes that row rebind.
                return oldItem.data == newItem.data
            }
        }).apply {
            // This module contributes one delegate, but the set also holds any other module's
            // AdapterDelegate<Channel> contributions in the same graph.
            delegates.forEach { delegate ->
                plusAssign(delegate)
            }
        }
}
