/*
 * Supplies the AdapterDelegate<Long> returned by
 * AssignedAgentsFragmentModule.provideEmptyDelegate, which takes no inputs, asking the module anew
 * on each get call.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignedAgentsFragmentModule_ProvideEmptyDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final AssignedAgentsFragmentModule module;

  public AssignedAgentsFragmentModule_ProvideEmptyDelegateFactory(
      AssignedAgentsFragmentModule module) {
    this.module = module;
  }

  @Override
  public AdapterDelegate<Long> get() {
    return provideEmptyDelegate(module);
  }

  public static AssignedAgentsFragmentModule_ProvideEmptyDelegateFactory create(
      AssignedAgentsFragmentModule module) {
    return new AssignedAgentsFragmentModule_ProvideEmptyDelegateFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so a null delegate is never injected.
   */
  public static AdapterDelegate<Long> provideEmptyDelegate(AssignedAgentsFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEmptyDelegate());
  }
}
