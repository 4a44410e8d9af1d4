/*
 * Adapts SearchFragmentModule.provideAdapter to the Factory interface used by the graph. One
 * Provider is kept per dependency. On get, the fragment and the three formatters are resolved,
 * while the search view-model Provider is forwarded unresolved, and everything is passed to the
 * module. The static create builds an instance, and the static provideAdapter lets callers that
 * already hold the arguments reach the same module call and null check. Each get yields a new
 * PageAdapter.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.format.ChatNameFormatter;
import com.fensanix.mobile.support.format.ChatStateFormatter;
import com.fensanix.mobile.support.format.MessageFormatter;
import com.fensanix.mobile.ui.page.general.adapter.PageAdapter;
import com.fensanix.mobile.ui.page.search.SearchFragment;
import com.fensanix.mobile.ui.page.search.item.SearchChatViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentModule_ProvideAdapterFactory implements Factory<PageAdapter> {
  private final SearchFragmentModule module;

  private final Provider<SearchFragment> fragmentProvider;

  /**
   * This field remains a Provider because the module method and SearchChatItemDelegate accept the
   * Provider and not a SearchChatViewModel.
   */
  private final Provider<SearchChatViewModel> itemViewModelProvider;

  private final Provider<ChatNameFormatter> chatNameFormatterProvider;

  private final Provider<ChatStateFormatter> chatStateFormatterProvider;

  private final Provider<MessageFormatter> messageFormatterProvider;

  public SearchFragmentModule_ProvideAdapterFactory(SearchFragmentModule module,
      Provider<SearchFragment> fragmentProvider,
      Provider<SearchChatViewModel> itemViewModelProvider,
      Provider<ChatNameFormatter> chatNameFormatterProvider,
      Provider<ChatStateFormatter> chatStateFormatterProvider,
      Provider<MessageFormatter> messageFormatterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
    this.chatNameFormatterProvider = chatNameFormatterProvider;
    this.chatStateFormatterProvider = chatStateFormatterProvider;
    this.messageFormatterProvider = messageFormatterProvider;
  }

  /**
   * Arguments follow provideAdapter's order: fragment, view-model Provider, name, state, then
   * message formatter. Every resolved Provider is queried again on each call.
   */
  @Override
  public PageAdapter get() {
    return provideAdapter(module, fragmentProvider.get(), itemViewModelProvider, chatNameFormatterProvider.get(), chatStateFormatterProvider.get(), messageFormatterProvider.get());
  }

  /**
   * The parameters line up one for one with the constructor, so the instance holds exactly the
   * Providers given here.
   */
  public static SearchFragmentModule_ProvideAdapterFactory create(SearchFragmentModule module,
      Provider<SearchFragment> fragmentProvider,
      Provider<SearchChatViewModel> itemViewModelProvider,
      Provider<ChatNameFormatter> chatNameFormatterProvider,
      Provider<ChatStateFormatter> chatStateFormatterProvider,
      Provider<MessageFormatter> messageFormatterProvider) {
    return new SearchFragmentModule_ProvideAdapterFactory(module, fragmentProvider, itemViewModelProvider, chatNameFormatterProvider, chatStateFormatterProvider, messageFormatterProvider);
  }

  public static PageAdapter provideAdapter(SearchFragmentModule instance, SearchFragment fragment,
      Provider<SearchChatViewModel> itemViewModelProvider, ChatNameFormatter chatNameFormatter,
      ChatStateFormatter chatStateFormatter, MessageFormatter messageFormatter) {
    // A null adapter from the module triggers an exception here rather than reaching the search
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(fragment, itemViewModelProvider, chatNameFormatter, chatStateFormatter, messageFormatter));
  }
}
