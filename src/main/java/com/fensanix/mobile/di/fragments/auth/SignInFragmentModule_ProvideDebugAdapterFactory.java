/*
 * Builds the sign-in DebugAdapter from the full set of Integer-keyed adapter delegates. get()
 * resolves that set and passes it to the module's provideDebugAdapter. The clear, dev server,
 * endpoints, header, history and logs delegate factories in this package all produce
 * AdapterDelegate<Integer>, the element type this set holds. A null adapter from the module raises
 * NullPointerException.
 */
package com.fensanix.mobile.di.fragments.auth;

import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.ui.auth.signin.debug.DebugAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class SignInFragmentModule_ProvideDebugAdapterFactory implements Factory<DebugAdapter> {
  private final SignInFragmentModule module;

  /**
   * Resolved on each get(), so the adapter sees the set as it is bound at that call.
   */
  private final Provider<Set<AdapterDelegate<Integer>>> delegatesProvider;

  public SignInFragmentModule_ProvideDebugAdapterFactory(SignInFragmentModule module,
      Provider<Set<AdapterDelegate<Integer>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public DebugAdapter get() {
    return provideDebugAdapter(module, delegatesProvider.get());
  }

  public static SignInFragmentModule_ProvideDebugAdapterFactory create(SignInFragmentModule module,
      Provider<Set<AdapterDelegate<Integer>>> delegatesProvider) {
    return new SignInFragmentModule_ProvideDebugAdapterFactory(module, delegatesProvider);
  }

  public static DebugAdapter provideDebugAdapter(SignInFragmentModule instance,
      Set<AdapterDelegate<Integer>> delegates) {
    return Preconditions.checkNotNullFromProvides(instance.provideDebugAdapter(delegates));
  }
}
