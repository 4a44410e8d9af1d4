/*
 * Builds the SimpleDiffAdapter<Channel> for the channels list from the set of
 * AdapterDelegate<Channel> bound in the graph, handing the set to
 * ChannelsFragmentModule.provideAdapter on each get call. These delegates use the core ui
 * AdapterDelegate type with a Channel item, a different binding key from the Long delegates of the
 * assigned agents factories, so delegates bound for one list cannot land in the other's set.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.core.ui.delegates.AdapterDelegate;
import com.fensanix.core.ui.delegates.adapter.SimpleDiffAdapter;
import com.fensanix.mobile.model.pojo.agent.Channel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class ChannelsFragmentModule_ProvideAdapterFactory implements Factory<SimpleDiffAdapter<Channel>> {
  private final ChannelsFragmentModule module;

  private final Provider<Set<AdapterDelegate<Channel>>> delegatesProvider;

  public ChannelsFragmentModule_ProvideAdapterFactory(ChannelsFragmentModule module,
      Provider<Set<AdapterDelegate<Channel>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleDiffAdapter<Channel> get() {
    return provideAdapter(module, delegatesProvider.get());
  }

  public static ChannelsFragmentModule_ProvideAdapterFactory create(ChannelsFragmentModule module,
      Provider<Set<AdapterDelegate<Channel>>> delegatesProvider) {
    return new ChannelsFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  /**
   * A null adapter from the module fails here with a NullPointerException.
   */
  public static SimpleDiffAdapter<Channel> provideAdapter(ChannelsFragmentModule instance,
      Set<AdapterDelegate<Channel>> delegates) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
