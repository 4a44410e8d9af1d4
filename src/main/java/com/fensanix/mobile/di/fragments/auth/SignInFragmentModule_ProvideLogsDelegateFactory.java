/*
 * Supplies the logs AdapterDelegate over Integer items by calling the module's no-argument
 * provideLogsDelegate. Nothing besides the module is resolved, and a null from the module becomes
 * a NullPointerException before it reaches the caller.
 */
package com.fensanix.mobile.di.fragments.auth;

import com.fensanix.mobile.support.delegates.AdapterDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInFragmentModule_ProvideLogsDelegateFactory implements Factory<AdapterDelegate<Integer>> {
  private final SignInFragmentModule module;

  public SignInFragmentModule_ProvideLogsDelegateFactory(SignInFragmentModule module) {
    this.module = module;
  }

  @Override
  public AdapterDelegate<Integer> get() {
    return provideLogsDelegate(module);
  }

  public static SignInFragmentModule_ProvideLogsDelegateFactory create(SignInFragmentModule module) {
    return new SignInFragmentModule_ProvideLogsDelegateFactory(module);
  }

  /**
   * Needs only the module instance; the factory's get() simply delegates here.
   */
  public static AdapterDelegate<Integer> provideLogsDelegate(SignInFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogsDelegate());
  }
}
