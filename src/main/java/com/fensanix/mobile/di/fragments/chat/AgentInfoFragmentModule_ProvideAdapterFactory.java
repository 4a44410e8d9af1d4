/*
 * Supplies the agent info adapter on demand. It pulls the delegate set from its provider and
 * passes it to AgentInfoFragmentModule.provideAdapter, which adds every delegate to a new
 * SimpleAdapterDeprecated.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class AgentInfoFragmentModule_ProvideAdapterFactory implements Factory<SimpleAdapterDeprecated<Long>> {
  private final AgentInfoFragmentModule module;

  private final Provider<Set<AdapterDelegate<Long>>> delegatesProvider;

  public AgentInfoFragmentModule_ProvideAdapterFactory(AgentInfoFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleAdapterDeprecated<Long> get() {
    // The set is fetched from its provider on every get(), and nothing is cached here.
    return provideAdapter(module, delegatesProvider.get());
  }

  public static AgentInfoFragmentModule_ProvideAdapterFactory create(AgentInfoFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    return new AgentInfoFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static SimpleAdapterDeprecated<Long> provideAdapter(AgentInfoFragmentModule instance,
      Set<AdapterDelegate<Long>> delegates) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
