/*
 * Builds the inbox page's PageAdapter whenever the graph asks for one. It takes the fragment and
 * three formatters from their providers and passes them to InboxPageFragmentModule.provideAdapter,
 * along with the ChatViewModel provider, which is still unresolved. The get method on an instance
 * and the static provideAdapter end in the same module call, so callers that already hold the
 * values can skip the factory. A null return from the module method is rejected before the adapter
 * leaves this class.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.format.ChatNameFormatter;
import com.fensanix.mobile.support.format.ChatStateFormatter;
import com.fensanix.mobile.support.format.MessageFormatter;
import com.fensanix.mobile.ui.page.general.adapter.PageAdapter;
import com.fensanix.mobile.ui.page.general.item.ChatViewModel;
import com.fensanix.mobile.ui.page.inbox.InboxPageFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InboxPageFragmentModule_ProvideAdapterFactory implements Factory<PageAdapter> {
  private final InboxPageFragmentModule module;

  private final Provider<InboxPageFragment> fragmentProvider;

  /**
   * This provider is kept as a Provider and not resolved in get. The module receives the provider
   * itself, so it can ask for as many ChatViewModel instances as it needs, or none.
   */
  private final Provider<ChatViewModel> itemViewModelProvider;

  private final Provider<ChatNameFormatter> chatNameFormatterProvider;

  private final Provider<ChatStateFormatter> chatStateFormatterProvider;

  private final Provider<MessageFormatter> messageFormatterProvider;

  public InboxPageFragmentModule_ProvideAdapterFactory(InboxPageFragmentModule module,
      Provider<InboxPageFragment> fragmentProvider,
      Provider<ChatViewModel> itemViewModelProvider,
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

  @Override
  public PageAdapter get() {
    // Every call resolves the fragment and the three formatters again from their providers.
    // Whether the call gets new objects or shared ones depends on how each provider is scoped.
    return provideAdapter(module, fragmentProvider.get(), itemViewModelProvider, chatNameFormatterProvider.get(), chatStateFormatterProvider.get(), messageFormatterProvider.get());
  }

  /**
   * Takes the module and the five providers as they are, with no checks. Nothing is resolved until
   * get is called.
   */
  public static InboxPageFragmentModule_ProvideAdapterFactory create(InboxPageFragmentModule module,
      Provider<InboxPageFragment> fragmentProvider,
      Provider<ChatViewModel> itemViewModelProvider,
      Provider<ChatNameFormatter> chatNameFormatterProvider,
      Provider<ChatStateFormatter> chatStateFormatterProvider,
      Provider<MessageFormatter> messageFormatterProvider) {
    return new InboxPageFragmentModule_ProvideAdapterFactory(module, fragmentProvider, itemViewModelProvider, chatNameFormatterProvider, chatStateFormatterProvider, messageFormatterProvider);
  }

  /**
   * Holds the real work for get. Each argument goes unchanged to the module instance, so the
   * module method gets exactly these values.
   */
  public static PageAdapter provideAdapter(InboxPageFragmentModule instance,
      InboxPageFragment fragment, Provider<ChatViewModel> itemViewModelProvider,
      ChatNameFormatter chatNameFormatter, ChatStateFormatter chatStateFormatter,
      MessageFormatter messageFormatter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null. As a
    // result, a PageAdapter handed out here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(fragment, itemViewModelProvider, chatNameFormatter, chatStateFormatter, messageFormatter));
  }
}
