/*
 * Supplies one AdapterDelegate<Long> for the chat info screen by forwarding to
 * ChatInfoFragmentModule.provideFakeDelegate. get() resolves the fragment from its provider at
 * call time, but passes the FakeViewModel provider through unresolved, so the delegate can request
 * view models itself. The static create method builds the factory, and the static
 * provideFakeDelegate calls the module method directly; both routes end in the same null check.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.info.ChatInfoFragment;
import com.fensanix.mobile.ui.chat.info.items.fake.FakeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatInfoFragmentModule_ProvideFakeDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final ChatInfoFragmentModule module;

  private final Provider<ChatInfoFragment> fragmentProvider;

  private final Provider<FakeViewModel> viewModelProvider;

  public ChatInfoFragmentModule_ProvideFakeDelegateFactory(ChatInfoFragmentModule module,
      Provider<ChatInfoFragment> fragmentProvider, Provider<FakeViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // Nothing is cached here, so each get() runs the module method again.
    return provideFakeDelegate(module, fragmentProvider.get(), viewModelProvider);
  }

  public static ChatInfoFragmentModule_ProvideFakeDelegateFactory create(
      ChatInfoFragmentModule module, Provider<ChatInfoFragment> fragmentProvider,
      Provider<FakeViewModel> viewModelProvider) {
    return new ChatInfoFragmentModule_ProvideFakeDelegateFactory(module, fragmentProvider, viewModelProvider);
  }

  public static AdapterDelegate<Long> provideFakeDelegate(ChatInfoFragmentModule instance,
      ChatInfoFragment fragment, Provider<FakeViewModel> viewModelProvider) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so a null delegate never reaches the set of delegates.
    return Preconditions.checkNotNullFromProvides(instance.provideFakeDelegate(fragment, viewModelProvider));
  }
}
