/*
 * Builds the reactions list adapter. provideEntryDelegate adds a row delegate for ReactionsInfo
 * items into a set, and provideAdapter registers every delegate in that set on a new
 * SimpleDiffAdapter.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;
import com.fensanix.mobile.ui.chat.reactions.ReactionsListFragment;
import com.fensanix.mobile.ui.chat.reactions.items.ReactionsInfo;
import com.fensanix.mobile.ui.chat.reactions.items.ReactionsListItemDelegate;
import com.fensanix.mobile.ui.chat.reactions.items.ReactionsListItemViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

import javax.inject.Provider;

@Module
public class ReactionsListFragmentModule {
    @Provides
    @IntoSet
    AdapterDelegate<ReactionsInfo> provideEntryDelegate(
            ReactionsListFragment fragment,
            Provider<ReactionsListItemViewModel> itemViewModelProvider) {
        // The view model provider is kept unresolved so the delegate can request one per row.
        return new ReactionsListItemDelegate(fragment, itemViewModelProvider);
    }

    @Provides
    public SimpleDiffAdapter<ReactionsInfo> provideAdapter(Set<AdapterDelegate<ReactionsInfo>> delegates) {
        final SimpleDiffAdapter<ReactionsInfo> adapter = new SimpleDiffAdapter<>();
        // Registration follows the set's iteration order; an empty set yields an adapter with no
        // delegates.
        for (final AdapterDelegate<ReactionsInfo> delegate : delegates) {
            adapter.add(delegate);
        }
        return adapter;
    }
}
