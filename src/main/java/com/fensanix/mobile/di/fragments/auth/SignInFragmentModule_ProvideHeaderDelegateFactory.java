/*
 * Supplies the header AdapterDelegate over Integer items from the module's no-argument
 * provideHeaderDelegate. Only the module is held, so get() resolves nothing else, and a null
 * return from the module surfaces as NullPointerException.
 */
package com.fensanix.mobile.di.fragments.auth;

import com.fensanix.mobile.support.delegates.AdapterDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInFragmentModule_ProvideHeaderDelegateFactory implements Factory<AdapterDelegate<Integer>> {
  private final SignInFragmentModule module;

  public SignInFragmentModule_ProvideHeaderDelegateFactory(SignInFragmentModule module) {
    this.module = module;
  }

  @Override
  public AdapterDelegate<Integer> get() {
    return provideHeaderDelegate(module);
  }

  public static SignInFragmentModule_ProvideHeaderDelegateFactory create(
      SignInFragmentModule module) {
    return new SignInFragmentModule_ProvideHeaderDelegateFactory(module);
  }

  /**
   * The static form lets a caller holding the module obtain the header delegate without a factory.
   */
  public static AdapterDelegate<Integer> provideHeaderDelegate(SignInFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderDelegate());
  }
}
