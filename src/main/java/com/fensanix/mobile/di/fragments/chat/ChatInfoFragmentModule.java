/*
 * Contributes six row delegates for the chat info list into a Dagger set and builds a
 * SimpleDiffAdapter from that set. Each delegate gets the fragment's view lifecycle owner and a
 * Provider of its item view model, so the delegates obtain view models themselves. The menu
 * delegate also receives the fragment's own view model. The set is the only link between the
 * delegate methods and provideAdapter, and each request of the adapter builds a new one.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;
import com.fensanix.mobile.ui.chat.info.ChatInfoFragment;
import com.fensanix.mobile.ui.chat.info.items.agent.AgentItemDelegate;
import com.fensanix.mobile.ui.chat.info.items.agent.AgentItemViewModel;
import com.fensanix.mobile.ui.chat.info.items.description.DescriptionDelegate;
import com.fensanix.mobile.ui.chat.info.items.description.DescriptionViewModel;
import com.fensanix.mobile.ui.chat.info.items.fake.FakeDelegate;
import com.fensanix.mobile.ui.chat.info.items.fake.FakeViewModel;
import com.fensanix.mobile.ui.chat.info.items.header.HeaderDelegate;
import com.fensanix.mobile.ui.chat.info.items.header.HeaderViewModel;
import com.fensanix.mobile.ui.chat.info.items.menu.MenuDelegate;
import com.fensanix.mobile.ui.chat.info.items.menu.option.MenuOptionItemViewModel;
import com.fensanix.mobile.ui.chat.info.items.mute.MuteDelegate;
import com.fensanix.mobile.ui.chat.info.items.mute.MuteViewModel;

import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

import javax.inject.Provider;

@dagger.Module
public class ChatInfoFragmentModule {
    /**
     * Passing the Provider lets the delegate ask for header view models itself, instead of sharing
     * one instance fixed at provision time.
     */
    @Provides
    @IntoSet
    AdapterDelegate<Long> provideHeaderDelegate(ChatInfoFragment fragment, Provider<HeaderViewModel> viewModelProvider) {
        return new HeaderDelegate(fragment.getViewLifecycleOwner(), viewModelProvider);
    }

    @Provides
    @IntoSet
    AdapterDelegate<Long> provideDescriptionDelegate(ChatInfoFragment fragment, Provider<DescriptionViewModel> viewModelProvider) {
        return new DescriptionDelegate(fragment.getViewLifecycleOwner(), viewModelProvider);
    }

    /**
     * The fragment supplies only its view lifecycle owner here; agent item view models come from
     * the injected provider.
     */
    @Provides
    @IntoSet
    AdapterDelegate<Long> provideAgentsDelegate(ChatInfoFragment fragment, Provider<AgentItemViewModel> agentViewModelProvider) {
        return new AgentItemDelegate(fragment.getViewLifecycleOwner(), agentViewModelProvider);
    }

    @Provides
    @IntoSet
    AdapterDelegate<Long> provideMuteDelegate(ChatInfoFragment fragment, Provider<MuteViewModel> viewModelProvider) {
        return new MuteDelegate(fragment.getViewLifecycleOwner(), viewModelProvider);
    }

    /**
     * The menu delegate is the one row that also reads fragment.getViewModel(), so that view model
     * must be available when the set is resolved.
     */
    @Provides
    @IntoSet
    AdapterDelegate<Long> provideMenuDelegate(ChatInfoFragment fragment, Provider<MenuOptionItemViewModel> itemViewModelProvider) {
        return new MenuDelegate(fragment.getViewLifecycleOwner(), fragment.getViewModel(), itemViewModelProvider);
    }

    /**
     * As with the other rows, the lifecycle owner is read at provision time, so this needs a
     * fragment whose view already exists.
     */
    @Provides
    @IntoSet
    AdapterDelegate<Long> provideFakeDelegate(ChatInfoFragment fragment, Provider<FakeViewModel> viewModelProvider) {
        return new FakeDelegate(fragment.getViewLifecycleOwner(), viewModelProvider);
    }

    /**
     * Builds a SimpleDiffAdapter rather than the SimpleAdapterDeprecated used for agent info,
     * while the delegate wiring stays the same.
     */
    @Provides
    public SimpleDiffAdapter<Long> provideAdapter(Set<AdapterDelegate<Long>> delegates) {
        SimpleDiffAdapter<Long> adapter = new SimpleDiffAdapter<>();
        // Add order is the set's iteration order; an empty set leaves the adapter with no
        // delegates.
        for (AdapterDelegate<Long> delegate : delegates) {
            adapter.add(delegate);
        }
        return adapter;
    }
}
