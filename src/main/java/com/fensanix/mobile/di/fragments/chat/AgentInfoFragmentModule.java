/*
 * Registers five row delegates for the agent info list into one Dagger set and then folds that set
 * into a single SimpleAdapterDeprecated. Each delegate is built from the fragment's view lifecycle
 * owner and the fragment's view model. The menu and status delegates also take one extra
 * dependency each. The set is the only link between the delegate methods and provideAdapter, so a
 * further @IntoSet method here adds a row type to the adapter with no other change.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated;
import com.fensanix.mobile.ui.chat.agent.AgentInfoFragment;
import com.fensanix.mobile.ui.chat.agent.items.email.EmailDelegate;
import com.fensanix.mobile.ui.chat.agent.items.header.HeaderDelegate;
import com.fensanix.mobile.ui.chat.agent.items.menu.MenuDelegate;
import com.fensanix.mobile.ui.chat.agent.items.menu.option.MenuOptionItemViewModel;
import com.fensanix.mobile.ui.chat.agent.items.phone.PhoneDelegate;
import com.fensanix.mobile.ui.chat.agent.items.status.StatusDelegate;
import com.fensanix.status.ui.EmojiProvider;

import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

import javax.inject.Provider;

@dagger.Module
public class AgentInfoFragmentModule {
    /**
     * The fragment's view lifecycle owner is read at provision time, so the graph must be resolved
     * while the fragment has a view.
     */
    @Provides
    @IntoSet
    AdapterDelegate<Long> provideHeaderDelegate(AgentInfoFragment fragment) {
        return new HeaderDelegate(fragment.getViewLifecycleOwner(), fragment.getViewModel());
    }

    @Provides
    @IntoSet
    AdapterDelegate<Long> providePhoneDelegate(AgentInfoFragment fragment) {
        return new PhoneDelegate(fragment.getViewLifecycleOwner(), fragment.getViewModel());
    }

    @Provides
    @IntoSet
    AdapterDelegate<Long> provideEmailDelegate(AgentInfoFragment fragment) {
        return new EmailDelegate(fragment.getViewLifecycleOwner(), fragment.getViewModel());
    }

    /**
     * The Provider itself goes to MenuDelegate, not one view model, so the delegate can request
     * option view models later, as often as it needs.
     */
    @Provides
    @IntoSet
    AdapterDelegate<Long> provideMenuDelegate(AgentInfoFragment fragment, Provider<MenuOptionItemViewModel> itemViewModelProvider) {
        return new MenuDelegate(fragment.getViewLifecycleOwner(), fragment.getViewModel(), itemViewModelProvider);
    }

    @Provides
    @IntoSet
    AdapterDelegate<Long> provideStatusDelegate(AgentInfoFragment fragment, EmojiProvider emojiProvider) {
        return new StatusDelegate(fragment.getViewLifecycleOwner(), fragment.getViewModel(), emojiProvider);
    }

    /**
     * An unscoped plain binding, not a set contribution, so each request calls this method again
     * and builds a new adapter from the set supplied for that request.
     */
    @Provides
    public SimpleAdapterDeprecated<Long> provideAdapter(Set<AdapterDelegate<Long>> delegates) {
        SimpleAdapterDeprecated<Long> adapter = new SimpleAdapterDeprecated<>();
        // Delegates are added in the set's iteration order; an empty set yields an adapter with no
        // delegates.
        for (AdapterDelegate<Long> delegate : delegates) {
            adapter.add(delegate);
        }
        return adapter;
    }
}
