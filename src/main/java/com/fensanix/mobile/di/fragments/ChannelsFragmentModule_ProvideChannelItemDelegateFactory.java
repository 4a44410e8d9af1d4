/*
 * Produces the channel row delegate from the ChannelsFragment and a provider of
 * ChannelItemViewModel. The fragment is resolved on each get, while the view-model provider is
 * passed through unresolved so the delegate built by ChannelsFragmentModule can request view
 * models as it needs them. Its result has the AdapterDelegate<Channel> type that the channels
 * adapter factory takes as a set.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.core.ui.delegates.AdapterDelegate;
import com.fensanix.mobile.model.pojo.agent.Channel;
import com.fensanix.mobile.ui.profile.channels.ChannelsFragment;
import com.fensanix.mobile.ui.profile.channels.items.ChannelItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelsFragmentModule_ProvideChannelItemDelegateFactory implements Factory<AdapterDelegate<Channel>> {
  private final ChannelsFragmentModule module;

  private final Provider<ChannelsFragment> fragmentProvider;

  /**
   * Only forwarded, never invoked in this class; calling get here would hand the module one view
   * model instead of a source of them.
   */
  private final Provider<ChannelItemViewModel> viewModelProvider;

  public ChannelsFragmentModule_ProvideChannelItemDelegateFactory(ChannelsFragmentModule module,
      Provider<ChannelsFragment> fragmentProvider,
      Provider<ChannelItemViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Throws NullPointerException through provideChannelItemDelegate if the module returns null.
   */
  @Override
  public AdapterDelegate<Channel> get() {
    return provideChannelItemDelegate(module, fragmentProvider.get(), viewModelProvider);
  }

  public static ChannelsFragmentModule_ProvideChannelItemDelegateFactory create(
      ChannelsFragmentModule module, Provider<ChannelsFragment> fragmentProvider,
      Provider<ChannelItemViewModel> viewModelProvider) {
    return new ChannelsFragmentModule_ProvideChannelItemDelegateFactory(module, fragmentProvider, viewModelProvider);
  }

  public static AdapterDelegate<Channel> provideChannelItemDelegate(ChannelsFragmentModule instance,
      ChannelsFragment fragment, Provider<ChannelItemViewModel> viewModelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelItemDelegate(fragment, viewModelProvider));
  }
}
