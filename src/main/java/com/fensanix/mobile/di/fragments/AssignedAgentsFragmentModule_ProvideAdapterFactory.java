/*
 * Creates the assigned agents list adapter from the set of AdapterDelegate<Long> entries bound in
 * the graph, passing that whole set to AssignedAgentsFragmentModule.provideAdapter on every get
 * call.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class AssignedAgentsFragmentModule_ProvideAdapterFactory implements Factory<AssignedAgentsAdapter> {
  private final AssignedAgentsFragmentModule module;

  /**
   * Yields the entire delegate set in one get call; the Set interface guarantees no iteration
   * order, so the adapter must not rely on delegate order taken from it.
   */
  private final Provider<Set<AdapterDelegate<Long>>> delegatesProvider;

  public AssignedAgentsFragmentModule_ProvideAdapterFactory(AssignedAgentsFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public AssignedAgentsAdapter get() {
    return provideAdapter(module, delegatesProvider.get());
  }

  public static AssignedAgentsFragmentModule_ProvideAdapterFactory create(
      AssignedAgentsFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    return new AssignedAgentsFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  /**
   * Throws NullPointerException when the module returns a null adapter.
   */
  public static AssignedAgentsAdapter provideAdapter(AssignedAgentsFragmentModule instance,
      Set<AdapterDelegate<Long>> delegates) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
