/*
 * Supplies the header delegate to the Team screen's delegate Set; it needs nothing besides the
 * module, whose provideHeaderDelegate constructs a new HeaderDelegate on every call.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeamFragmentModule_ProvideHeaderDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final TeamFragmentModule module;

  public TeamFragmentModule_ProvideHeaderDelegateFactory(TeamFragmentModule module) {
    this.module = module;
  }

  @Override
  public AdapterDelegate<Long> get() {
    return provideHeaderDelegate(module);
  }

  public static TeamFragmentModule_ProvideHeaderDelegateFactory create(TeamFragmentModule module) {
    return new TeamFragmentModule_ProvideHeaderDelegateFactory(module);
  }

  public static AdapterDelegate<Long> provideHeaderDelegate(TeamFragmentModule instance) {
    // The null check turns a null return into an exception at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderDelegate());
  }
}
