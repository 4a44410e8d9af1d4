/*
 * Builds the emoji list adapter for EmojiFragment. Two @IntoSet methods each add one
 * AdapterDelegate<Emoji> to a multibound set, and provideComparator supplies the diff comparator.
 * provideAdapter receives that set and the comparator and registers each delegate on a new
 * SimpleDiffAdapter. A further item type only needs another @IntoSet method that returns
 * AdapterDelegate<Emoji>.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.model.pojo.emoji.Emoji;
import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.AdapterDelegateItem;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffComparator;
import com.fensanix.mobile.ui.dialogs.emoji.EmojiAdapterComparator;
import com.fensanix.mobile.ui.dialogs.emoji.EmojiFragment;
import com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemDelegate;
import com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemViewModel;
import com.fensanix.mobile.ui.dialogs.emoji.items.header.HeaderItemDelegate;
import com.fensanix.mobile.ui.dialogs.emoji.items.header.HeaderItemViewModel;

import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

import javax.inject.Provider;

@dagger.Module
public class EmojiFragmentModule {

    @Provides
    @IntoSet
    AdapterDelegate<Emoji> provideHeaderItemDelegate(EmojiFragment fragment, Provider<HeaderItemViewModel> viewModel) {
        return new HeaderItemDelegate(fragment, viewModel);
    }

    @Provides
    @IntoSet
    AdapterDelegate<Emoji> provideEntryItemDelegate(EmojiFragment fragment, Provider<EntryItemViewModel> itemViewModel) {
        // Unlike the header delegate, this one also receives the fragment's own view model via
        // getViewModel(), so that call must succeed at the moment this binding is resolved.
        return new EntryItemDelegate(fragment, fragment.getViewModel(), itemViewModel);
    }

    @Provides
    SimpleDiffComparator<AdapterDelegateItem<Emoji>> provideComparator() {
        // A new comparator is created on every call to this method.
        return new EmojiAdapterComparator();
    }

    @Provides
    public SimpleDiffAdapter<Emoji> provideAdapter(Set<AdapterDelegate<Emoji>> delegates,
                                            SimpleDiffComparator<AdapterDelegateItem<Emoji>> comparator) {
        // The comparator goes into the constructor, so it is in place before any delegate is
        // registered.
        final SimpleDiffAdapter<Emoji> adapter = new SimpleDiffAdapter<>(comparator);
        // Delegates are added in whatever order the injected set iterates; if the set is empty,
        // the adapter is returned with no delegates.
        for (AdapterDelegate<Emoji> d : delegates) {
            adapter.add(d);
        }
        return adapter;
    }

}
