/*
 * Builds the invite screen's list adapter from a set of row delegates and hands out one shared
 * selection helper. An empty-state delegate and an agent-row delegate are each added into the set,
 * and provideAdapter then registers that set on a new InviteAdapter.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.helpers.SelectionHelper;
import com.fensanix.mobile.ui.chat.invite.InviteAdapter;
import com.fensanix.mobile.ui.chat.invite.InviteFragment;
import com.fensanix.mobile.ui.chat.invite.items.agent.AgentItemDelegate;
import com.fensanix.mobile.ui.chat.invite.items.agent.AgentItemViewModel;
import com.fensanix.mobile.ui.chat.invite.items.empty.EmptyDelegate;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

import javax.inject.Provider;

@Module
public class InviteFragmentModule {
    /**
     * Created with the module, so each call to provideSelectionHelper returns this same object.
     */
    private final SelectionHelper<Long> selectionHelper = new SelectionHelper<>();

    /**
     * One SelectionHelper per invite screen: the rows select into the one the screen's view model reads.
     */
    @Provides
    SelectionHelper<Long> provideSelectionHelper() {
        return selectionHelper;
    }

    @Provides
    @IntoSet
    AdapterDelegate<Long> provideEmptyDelegate() {
        return new EmptyDelegate();
    }

    @Provides
    @IntoSet
    AdapterDelegate<Long> provideAgentDelegate(
            InviteFragment fragment,
            Provider<AgentItemViewModel> itemViewModelProvider) {
        // The fragment's view model is read when the delegate is built, not later.
        return new AgentItemDelegate(fragment, fragment.getViewModel(), itemViewModelProvider);
    }

    @Provides
    public InviteAdapter provideAdapter(Set<AdapterDelegate<Long>> delegates) {
        final InviteAdapter adapter = new InviteAdapter();
        // An empty set leaves the adapter with no delegates registered.
        for (final AdapterDelegate<Long> delegate : delegates) {
            adapter.add(delegate);
        }
        return adapter;
    }
}
