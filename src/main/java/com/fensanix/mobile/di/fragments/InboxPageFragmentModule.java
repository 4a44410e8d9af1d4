/*
 * Provides the inbox page's PageAdapter by creating it and registering one ChatItemDelegate built
 * from the fragment, a ChatViewModel provider and three formatters. This module does the
 * construction itself rather than forwarding, so every delegate this adapter gets is registered in
 * provideAdapter.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.format.ChatNameFormatter;
import com.fensanix.mobile.support.format.ChatStateFormatter;
import com.fensanix.mobile.support.format.MessageFormatter;
import com.fensanix.mobile.ui.page.general.adapter.PageAdapter;
import com.fensanix.mobile.ui.page.general.item.ChatItemDelegate;
import com.fensanix.mobile.ui.page.general.item.ChatViewModel;
import com.fensanix.mobile.ui.page.inbox.InboxPageFragment;

import dagger.Provides;

import javax.inject.Provider;

@dagger.Module
public class InboxPageFragmentModule {
    /**
     * Passes the ChatViewModel provider through unresolved so the delegate can request view models
     * later; each run of this method builds a new adapter with a new delegate.
     */
    @Provides
    public PageAdapter provideAdapter(
            InboxPageFragment fragment,
            Provider<ChatViewModel> itemViewModelProvider,
            ChatNameFormatter chatNameFormatter,
            ChatStateFormatter chatStateFormatter,
            MessageFormatter messageFormatter
    ) {
        final PageAdapter adapter = new PageAdapter();

        adapter.addDelegate(new ChatItemDelegate(
                fragment,
                itemViewModelProvider,
                chatNameFormatter,
                chatStateFormatter,
                messageFormatter
        ));

        return adapter;
    }
}
