/*
 * Supplies the header AdapterDelegate<Long> for the chat info screen through
 * ChatInfoFragmentModule.provideHeaderDelegate. The fragment is taken from its provider on each
 * get(). The HeaderViewModel provider is passed along as a provider, so the module's delegate
 * decides when and how often to ask for a view model. create and the static provideHeaderDelegate
 * both reach the same module method without duplicating its logic.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.info.ChatInfoFragment;
import com.fensanix.mobile.ui.chat.info.items.header.HeaderViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatInfoFragmentModule_ProvideHeaderDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final ChatInfoFragmentModule module;

  private final Provider<ChatInfoFragment> fragmentProvider;

  private final Provider<HeaderViewModel> viewModelProvider;

  public ChatInfoFragmentModule_ProvideHeaderDelegateFactory(ChatInfoFragmentModule module,
      Provider<ChatInfoFragment> fragmentProvider, Provider<HeaderViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // The fragment is resolved here, so its binding must be available whenever this factory is
    // asked for a delegate.
    return provideHeaderDelegate(module, fragmentProvider.get(), viewModelProvider);
  }

  public static ChatInfoFragmentModule_ProvideHeaderDelegateFactory create(
      ChatInfoFragmentModule module, Provider<ChatInfoFragment> fragmentProvider,
      Provider<HeaderViewModel> viewModelProvider) {
    return new ChatInfoFragmentModule_ProvideHeaderDelegateFactory(module, fragmentProvider, viewModelProvider);
  }

  public static AdapterDelegate<Long> provideHeaderDelegate(ChatInfoFragmentModule instance,
      ChatInfoFragment fragment, Provider<HeaderViewModel> viewModelProvider) {
    // A null from the module surfaces here as a NullPointerException instead of as a null
    // delegate.
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderDelegate(fragment, viewModelProvider));
  }
}
