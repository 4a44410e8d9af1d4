/*
 * Supplies the broadcast row delegate for the chat messages list by wrapping
 * FragmentChatMessagesModule.provideBroadcastItemDelegate as a Dagger Factory. The instance form
 * holds the module and two providers and resolves them on each get(). The static form lets callers
 * pass the values directly. Both paths end in a null check on the module's result.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.agentapp.app.chat.FragmentChatMessages;
import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.mention.items.broadcast.BroadcastItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentChatMessagesModule_ProvideBroadcastItemDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final FragmentChatMessagesModule module;

  private final Provider<FragmentChatMessages> fragmentProvider;

  private final Provider<BroadcastItemViewModel> itemViewModelProvider;

  public FragmentChatMessagesModule_ProvideBroadcastItemDelegateFactory(
      FragmentChatMessagesModule module, Provider<FragmentChatMessages> fragmentProvider,
      Provider<BroadcastItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // The fragment is resolved now, but the view model provider is passed through unresolved so
    // the delegate can obtain view models later, as rows need them.
    return provideBroadcastItemDelegate(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static FragmentChatMessagesModule_ProvideBroadcastItemDelegateFactory create(
      FragmentChatMessagesModule module, Provider<FragmentChatMessages> fragmentProvider,
      Provider<BroadcastItemViewModel> itemViewModelProvider) {
    return new FragmentChatMessagesModule_ProvideBroadcastItemDelegateFactory(module, fragmentProvider, itemViewModelProvider);
  }

  public static AdapterDelegate<Long> provideBroadcastItemDelegate(
      FragmentChatMessagesModule instance, FragmentChatMessages fragment,
      Provider<BroadcastItemViewModel> itemViewModelProvider) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastItemDelegate(fragment, itemViewModelProvider));
  }
}
