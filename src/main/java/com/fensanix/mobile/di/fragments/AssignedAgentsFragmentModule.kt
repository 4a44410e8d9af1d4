/*
 * Builds the assigned-agents adapter from a set of Long-keyed delegates. This module contributes
 * an empty-state delegate and an agent delegate wired to the fragment's view model, the click
 * listener and an item view model provider.
 */
package com.fensanix.mobile.di.fragments

import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsAdapter
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsFragment
import com.fensanix.mobile.ui.chat.assigned.items.agent.AgentItemDelegate
import com.fensanix.mobile.ui.chat.assigned.items.agent.AgentItemViewModel
import com.fensanix.mobile.ui.chat.assigned.items.empty.EmptyDelegate
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
class AssignedAgentsFragmentModule {

    @Provides
    @IntoSet
    fun provideEmptyDelegate(
    ): AdapterDelegate<Long> {
        return EmptyDelegate()
    }

    @Provides
    @IntoSet
    fun provideAgentDelegate(
        fragment: AssignedAgentsFragment,
        itemViewModelProvider: Provider<AgentItemViewModel>
    ): AdapterDelegate<Long> {
        // The fragment's viewModel and clickListener are read at the moment this delegate is
        // provided, so both must be ready before injection. The Provider lets the delegate obtain
        // item view models on demand.
        return AgentItemDelegate(
            fragment,
            fragment.viewModel,
            itemViewModelProvider,
            fragment.clickListener
        )
    }

    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<Long>>
    ): AssignedAgentsAdapter {
        return AssignedAgentsAdapter().apply {
            delegates.forEach { add(it) }
        }
    }
}
