/*
 * Builds AgentStatusCore instances for dependency injection: get() pulls a reducer, an effect
 * handler and a coroutine scope from their providers and passes them to the constructor through
 * newInstance. Each get() call asks every provider again, so whether cores share these pieces
 * depends on how the providers are scoped.
 */
package com.fensanix.status.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AgentStatusCore_Factory implements Factory<AgentStatusCore> {
  private final Provider<AgentStatusReducer> reducerProvider;

  private final Provider<AgentStatusEffectHandler> effectHandlerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public AgentStatusCore_Factory(Provider<AgentStatusReducer> reducerProvider,
      Provider<AgentStatusEffectHandler> effectHandlerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.reducerProvider = reducerProvider;
    this.effectHandlerProvider = effectHandlerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public AgentStatusCore get() {
    return newInstance(reducerProvider.get(), effectHandlerProvider.get(), scopeProvider.get());
  }

  public static AgentStatusCore_Factory create(Provider<AgentStatusReducer> reducerProvider,
      Provider<AgentStatusEffectHandler> effectHandlerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new AgentStatusCore_Factory(reducerProvider, effectHandlerProvider, scopeProvider);
  }

  /**
   * newInstance is static, so callers that already hold the three dependencies can build a core
   * without a factory. Its argument order must match the AgentStatusCore constructor.
   */
  public static AgentStatusCore newInstance(AgentStatusReducer reducer,
      AgentStatusEffectHandler effectHandler, CoroutineScope scope) {
    return new AgentStatusCore(reducer, effectHandler, scope);
  }
}
