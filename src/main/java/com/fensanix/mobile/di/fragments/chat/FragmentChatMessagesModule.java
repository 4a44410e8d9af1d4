/*
 * Builds the mention list adapter for FragmentChatMessages. Two @IntoSet methods add agent and
 * broadcast delegates to a multibound set of AdapterDelegate<Long>, and provideAdapter registers
 * every delegate from that set on a new SimpleDiffAdapter.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.agentapp.app.chat.FragmentChatMessages;
import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;
import com.fensanix.mobile.ui.chat.mention.items.agent.AgentItemDelegate;
import com.fensanix.mobile.ui.chat.mention.items.agent.AgentItemViewModel;
import com.fensanix.mobile.ui.chat.mention.items.broadcast.BroadcastItemDelegate;
import com.fensanix.mobile.ui.chat.mention.items.broadcast.BroadcastItemViewModel;

import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

import javax.inject.Provider;

@dagger.Module
public class FragmentChatMessagesModule {

    @Provides
    @IntoSet
    AdapterDelegate<Long> provideAgentItemDelegate(FragmentChatMessages fragment, Provider<AgentItemViewModel> itemViewModel) {
        // Both delegates read fragment.mMentionsViewModel directly, so they share whatever
        // instance that field holds when the binding is resolved.
        return new AgentItemDelegate(fragment, fragment.mMentionsViewModel, itemViewModel);
    }

    @Provides
    @IntoSet
    AdapterDelegate<Long> provideBroadcastItemDelegate(FragmentChatMessages fragment, Provider<BroadcastItemViewModel> itemViewModel) {
        return new BroadcastItemDelegate(fragment, fragment.mMentionsViewModel, itemViewModel);
    }

    @Provides
    public SimpleDiffAdapter<Long> provideAdapter(Set<AdapterDelegate<Long>> delegates) {
        // No comparator is passed here, unlike the emoji adapter, so the adapter's no-argument
        // constructor decides how items are compared.
        final SimpleDiffAdapter<Long> adapter = new SimpleDiffAdapter<>();
        for (AdapterDelegate<Long> d : delegates) {
            adapter.add(d);
        }
        return adapter;
    }

}
