/*
 * Supplies the mute AdapterDelegate<Long> for the chat info screen through
 * ChatInfoFragmentModule.provideMuteDelegate. get() turns the fragment provider into a fragment
 * instance, but leaves the MuteViewModel provider as a provider, so view model creation stays
 * under the delegate's control. The static create and provideMuteDelegate methods give access to
 * construction and to the checked module call.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.info.ChatInfoFragment;
import com.fensanix.mobile.ui.chat.info.items.mute.MuteViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatInfoFragmentModule_ProvideMuteDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final ChatInfoFragmentModule module;

  private final Provider<ChatInfoFragment> fragmentProvider;

  private final Provider<MuteViewModel> viewModelProvider;

  public ChatInfoFragmentModule_ProvideMuteDelegateFactory(ChatInfoFragmentModule module,
      Provider<ChatInfoFragment> fragmentProvider, Provider<MuteViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // No result is stored, so repeated get() calls each repeat the module call.
    return provideMuteDelegate(module, fragmentProvider.get(), viewModelProvider);
  }

  public static ChatInfoFragmentModule_ProvideMuteDelegateFactory create(
      ChatInfoFragmentModule module, Provider<ChatInfoFragment> fragmentProvider,
      Provider<MuteViewModel> viewModelProvider) {
    return new ChatInfoFragmentModule_ProvideMuteDelegateFactory(module, fragmentProvider, viewModelProvider);
  }

  public static AdapterDelegate<Long> provideMuteDelegate(ChatInfoFragmentModule instance,
      ChatInfoFragment fragment, Provider<MuteViewModel> viewModelProvider) {
    // The module method must not return null; if it does, checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMuteDelegate(fragment, viewModelProvider));
  }
}
