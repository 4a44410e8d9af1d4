/*
 * Supplies the TeamAdapter by reading the delegate Set from its provider and passing it to
 * TeamFragmentModule.provideAdapter, which registers each delegate on a fresh adapter.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.team.TeamAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class TeamFragmentModule_ProvideAdapterFactory implements Factory<TeamAdapter> {
  private final TeamFragmentModule module;

  private final Provider<Set<AdapterDelegate<Long>>> delegatesProvider;

  public TeamFragmentModule_ProvideAdapterFactory(TeamFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public TeamAdapter get() {
    // Each get fetches the Set again and calls the module anew, so two calls give two distinct
    // TeamAdapter instances.
    return provideAdapter(module, delegatesProvider.get());
  }

  public static TeamFragmentModule_ProvideAdapterFactory create(TeamFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    return new TeamFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static TeamAdapter provideAdapter(TeamFragmentModule instance,
      Set<AdapterDelegate<Long>> delegates) {
    // A null result from the module is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
