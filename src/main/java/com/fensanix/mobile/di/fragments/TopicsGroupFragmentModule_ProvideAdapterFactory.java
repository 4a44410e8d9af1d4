/*
 * Supplies a SimpleAdapter of TopicsGroup items by passing the multibound Set of TopicsGroup
 * adapter delegates to TopicsGroupFragmentModule.provideAdapter. Its delegate type comes from the
 * core delegates package, not from the mobile support package that the Tasks and Team adapters
 * use.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.core.ui.delegates.AdapterDelegate;
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import ui.topics.group.TopicsGroup;

public final class TopicsGroupFragmentModule_ProvideAdapterFactory implements Factory<SimpleAdapter<TopicsGroup>> {
  private final TopicsGroupFragmentModule module;

  private final Provider<Set<AdapterDelegate<TopicsGroup>>> delegatesProvider;

  public TopicsGroupFragmentModule_ProvideAdapterFactory(TopicsGroupFragmentModule module,
      Provider<Set<AdapterDelegate<TopicsGroup>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleAdapter<TopicsGroup> get() {
    // The Set is requested on each get and the module call is repeated, so this factory keeps
    // nothing between calls.
    return provideAdapter(module, delegatesProvider.get());
  }

  public static TopicsGroupFragmentModule_ProvideAdapterFactory create(
      TopicsGroupFragmentModule module,
      Provider<Set<AdapterDelegate<TopicsGroup>>> delegatesProvider) {
    return new TopicsGroupFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static SimpleAdapter<TopicsGroup> provideAdapter(TopicsGroupFragmentModule instance,
      Set<AdapterDelegate<TopicsGroup>> delegates) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
