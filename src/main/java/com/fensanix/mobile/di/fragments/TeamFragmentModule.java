/*
 * Declares the Team screen's bindings: the header, group and agent delegates are each contributed
 * into one Set of Long-keyed adapter delegates, and provideAdapter receives that Set and registers
 * every member on a new TeamAdapter. The group and agent delegates share the fragment's view
 * lifecycle owner and its view model, and also take a provider of item view models and a message
 * formatter.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.format.MessageFormatter;
import com.fensanix.mobile.ui.team.TeamAdapter;
import com.fensanix.mobile.ui.team.TeamFragment;
import com.fensanix.mobile.ui.team.items.agent.AgentDelegate;
import com.fensanix.mobile.ui.team.items.agent.AgentViewModel;
import com.fensanix.mobile.ui.team.items.group.GroupDelegate;
import com.fensanix.mobile.ui.team.items.group.GroupViewModel;
import com.fensanix.mobile.ui.team.items.header.HeaderDelegate;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

import javax.inject.Provider;

@Module
public class TeamFragmentModule {

    @Provides
    @IntoSet
    AdapterDelegate<Long> provideHeaderDelegate() {
        return new HeaderDelegate();
    }

    @Provides
    @IntoSet
    AdapterDelegate<Long> provideGroupDelegate(TeamFragment fragment, Provider<GroupViewModel> itemViewModelProvider, MessageFormatter messageFormatter) {
        return new GroupDelegate(fragment.getViewLifecycleOwner(), fragment.getViewModel(), itemViewModelProvider, messageFormatter);
    }

    @Provides
    @IntoSet
    AdapterDelegate<Long> provideAgentDelegate(TeamFragment fragment, Provider<AgentViewModel> itemViewModelProvider, MessageFormatter messageFormatter) {
        return new AgentDelegate(fragment.getViewLifecycleOwner(), fragment.getViewModel(), itemViewModelProvider, messageFormatter);
    }

    @Provides
    public TeamAdapter provideAdapter(Set<AdapterDelegate<Long>> delegates) {
        TeamAdapter adapter = new TeamAdapter();
        // An empty Set yields an adapter with no delegates registered; because a Set holds no
        // duplicates, each delegate is added once.
        for (AdapterDelegate<Long> delegate : delegates) {
            adapter.add(delegate);
        }
        return adapter;
    }

}
