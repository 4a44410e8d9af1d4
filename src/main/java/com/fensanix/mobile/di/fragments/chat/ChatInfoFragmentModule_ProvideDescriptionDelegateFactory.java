/*
 * Builds the description row delegate for the chat info list. The fragment is resolved on each
 * get(), while the description view model provider is handed on as is. The static helper passes
 * both to provideDescriptionDelegate on the module and rejects a null result.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.info.ChatInfoFragment;
import com.fensanix.mobile.ui.chat.info.items.description.DescriptionViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatInfoFragmentModule_ProvideDescriptionDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final ChatInfoFragmentModule module;

  private final Provider<ChatInfoFragment> fragmentProvider;

  /**
   * Kept unresolved because the delegate takes the provider and decides itself when to obtain a
   * DescriptionViewModel.
   */
  private final Provider<DescriptionViewModel> viewModelProvider;

  public ChatInfoFragmentModule_ProvideDescriptionDelegateFactory(ChatInfoFragmentModule module,
      Provider<ChatInfoFragment> fragmentProvider,
      Provider<DescriptionViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // A new delegate is built on every call, against the fragment the provider returns at that
    // moment.
    return provideDescriptionDelegate(module, fragmentProvider.get(), viewModelProvider);
  }

  public static ChatInfoFragmentModule_ProvideDescriptionDelegateFactory create(
      ChatInfoFragmentModule module, Provider<ChatInfoFragment> fragmentProvider,
      Provider<DescriptionViewModel> viewModelProvider) {
    return new ChatInfoFragmentModule_ProvideDescriptionDelegateFactory(module, fragmentProvider, viewModelProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when provideDescriptionDelegate returns
   * null, so this contribution never places null in the delegate set.
   */
  public static AdapterDelegate<Long> provideDescriptionDelegate(ChatInfoFragmentModule instance,
      ChatInfoFragment fragment, Provider<DescriptionViewModel> viewModelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideDescriptionDelegate(fragment, viewModelProvider));
  }
}
