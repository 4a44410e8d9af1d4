/*
 * Supplies the clear AdapterDelegate over Integer items for the sign-in screen by calling the
 * module's no-argument provideClearDelegate. No other dependency is resolved, and a null return
 * from the module throws NullPointerException.
 */
package com.fensanix.mobile.di.fragments.auth;

import com.fensanix.mobile.support.delegates.AdapterDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInFragmentModule_ProvideClearDelegateFactory implements Factory<AdapterDelegate<Integer>> {
  private final SignInFragmentModule module;

  public SignInFragmentModule_ProvideClearDelegateFactory(SignInFragmentModule module) {
    this.module = module;
  }

  @Override
  public AdapterDelegate<Integer> get() {
    return provideClearDelegate(module);
  }

  /**
   * Only the module is needed, so creating the factory has no other prerequisites.
   */
  public static SignInFragmentModule_ProvideClearDelegateFactory create(
      SignInFragmentModule module) {
    return new SignInFragmentModule_ProvideClearDelegateFactory(module);
  }

  public static AdapterDelegate<Integer> provideClearDelegate(SignInFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideClearDelegate());
  }
}
