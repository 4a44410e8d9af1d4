/*
 * Wraps InviteFragmentModule.provideEmptyDelegate as a Dagger Factory; it needs only the module,
 * since the empty-state delegate takes no dependencies.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteFragmentModule_ProvideEmptyDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final InviteFragmentModule module;

  public InviteFragmentModule_ProvideEmptyDelegateFactory(InviteFragmentModule module) {
    this.module = module;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // Each call yields a fresh EmptyDelegate, as the module method constructs one every time.
    return provideEmptyDelegate(module);
  }

  public static InviteFragmentModule_ProvideEmptyDelegateFactory create(InviteFragmentModule module) {
    return new InviteFragmentModule_ProvideEmptyDelegateFactory(module);
  }

  public static AdapterDelegate<Long> provideEmptyDelegate(InviteFragmentModule instance) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEmptyDelegate());
  }
}
