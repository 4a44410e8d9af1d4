/*
 * Declares how the search screen gets its list adapter: one PageAdapter whose only delegate is a
 * SearchChatItemDelegate. The fragment, a search view-model Provider and three formatters go
 * straight into that delegate.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.format.ChatNameFormatter;
import com.fensanix.mobile.support.format.ChatStateFormatter;
import com.fensanix.mobile.support.format.MessageFormatter;
import com.fensanix.mobile.ui.page.general.adapter.PageAdapter;
import com.fensanix.mobile.ui.page.search.SearchFragment;
import com.fensanix.mobile.ui.page.search.item.SearchChatItemDelegate;
import com.fensanix.mobile.ui.page.search.item.SearchChatViewModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;

@Module
public class SearchFragmentModule {

    /**
     * This method carries no scope annotation, so each request for PageAdapter in this graph
     * builds a fresh adapter.
     */
    @Provides
    public PageAdapter provideAdapter(SearchFragment fragment,
                                      Provider<SearchChatViewModel> itemViewModelProvider,
                                      ChatNameFormatter chatNameFormatter,
                                      ChatStateFormatter chatStateFormatter,
                                      MessageFormatter messageFormatter) {
        PageAdapter adapter = new PageAdapter();
        // The delegate receives the view-model Provider itself, leaving it free to obtain search
        // view models as needed.
        adapter.addDelegate(new SearchChatItemDelegate(fragment,
                itemViewModelProvider,
                chatNameFormatter,
                chatStateFormatter,
                messageFormatter));
        return adapter;
    }

}
