/*
 * Builds a CannedPhrasesCore from a reducer, an effect handler and a CoroutineScope, each drawn
 * from its own provider at the moment get runs. Unlike the module factories, it calls the
 * constructor directly through newInstance and adds no null check, since a constructor cannot
 * return null.
 */
package com.fensanix.canned.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CannedPhrasesCore_Factory implements Factory<CannedPhrasesCore> {
  private final Provider<CannedPhrasesReducer> reducerProvider;

  private final Provider<CannedPhrasesEffectHandler> effectHandlerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public CannedPhrasesCore_Factory(Provider<CannedPhrasesReducer> reducerProvider,
      Provider<CannedPhrasesEffectHandler> effectHandlerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.reducerProvider = reducerProvider;
    this.effectHandlerProvider = effectHandlerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public CannedPhrasesCore get() {
    // Providers are read left to right, reducer, then effect handler, then scope; an exception
    // from one skips the later ones, and each successful get yields a new CannedPhrasesCore.
    return newInstance(reducerProvider.get(), effectHandlerProvider.get(), scopeProvider.get());
  }

  public static CannedPhrasesCore_Factory create(
      Provider<CannedPhrasesReducer> reducerProvider,
      Provider<CannedPhrasesEffectHandler> effectHandlerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new CannedPhrasesCore_Factory(reducerProvider, effectHandlerProvider, scopeProvider);
  }

  // Lets a caller supply the three parts directly, bypassing the providers.
  public static CannedPhrasesCore newInstance(CannedPhrasesReducer reducer,
      CannedPhrasesEffectHandler effectHandler, CoroutineScope scope) {
    return new CannedPhrasesCore(reducer, effectHandler, scope);
  }
}
