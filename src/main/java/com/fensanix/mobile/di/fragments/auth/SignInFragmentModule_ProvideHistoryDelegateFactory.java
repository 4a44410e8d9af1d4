/*
 * Provides the history AdapterDelegate over Integer items, built by the module from the
 * SignInFragment. get() resolves the fragment through its provider and passes it on. The static
 * provideHistoryDelegate calls the module and throws NullPointerException when the module returns
 * null.
 */
package com.fensanix.mobile.di.fragments.auth;

import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.ui.auth.signin.SignInFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInFragmentModule_ProvideHistoryDelegateFactory implements Factory<AdapterDelegate<Integer>> {
  private final SignInFragmentModule module;

  /**
   * Only resolved inside get(), so constructing this factory does not require the fragment to be
   * available yet.
   */
  private final Provider<SignInFragment> fragmentProvider;

  public SignInFragmentModule_ProvideHistoryDelegateFactory(SignInFragmentModule module,
      Provider<SignInFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AdapterDelegate<Integer> get() {
    return provideHistoryDelegate(module, fragmentProvider.get());
  }

  public static SignInFragmentModule_ProvideHistoryDelegateFactory create(
      SignInFragmentModule module, Provider<SignInFragment> fragmentProvider) {
    return new SignInFragmentModule_ProvideHistoryDelegateFactory(module, fragmentProvider);
  }

  public static AdapterDelegate<Integer> provideHistoryDelegate(SignInFragmentModule instance,
      SignInFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryDelegate(fragment));
  }
}
