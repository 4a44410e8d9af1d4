/*
 * Declares how the own-page screen gets its list adapter: one PageAdapter that renders chat rows
 * through a single ChatItemDelegate. The fragment, a chat view-model Provider and three formatters
 * arrive from the graph and go straight into that delegate.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.format.ChatNameFormatter;
import com.fensanix.mobile.support.format.ChatStateFormatter;
import com.fensanix.mobile.support.format.MessageFormatter;
import com.fensanix.mobile.ui.page.general.adapter.PageAdapter;
import com.fensanix.mobile.ui.page.general.item.ChatItemDelegate;
import com.fensanix.mobile.ui.page.general.item.ChatViewModel;
import com.fensanix.mobile.ui.page.my.MyPageFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;

@Module
public class MyPageFragmentModule {

    /**
     * No scope annotation sits on this method, so every request for PageAdapter runs it again and
     * builds a new adapter.
     */
    @Provides
    public PageAdapter provideAdapter(MyPageFragment fragment,
                                      Provider<ChatViewModel> itemViewModelProvider,
                                      ChatNameFormatter chatNameFormatter,
                                      ChatStateFormatter chatStateFormatter,
                                      MessageFormatter messageFormatter) {
        PageAdapter adapter = new PageAdapter();
        // The delegate receives the view-model Provider, not an instance, so it can obtain view
        // models itself.
        adapter.addDelegate(new ChatItemDelegate(fragment,
                itemViewModelProvider,
                chatNameFormatter,
                chatStateFormatter,
                messageFormatter));
        return adapter;
    }
}
