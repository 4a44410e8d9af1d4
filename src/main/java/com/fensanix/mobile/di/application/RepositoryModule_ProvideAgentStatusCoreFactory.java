/*
 * Supplies an AgentStatusCore by taking a reducer and an effect handler from their providers and
 * passing both to RepositoryModule.provideAgentStatusCore. The graph can either hold a factory
 * made by create() and call get(), or call the static provide method directly with instances it
 * already has. Both paths end in the same null check.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.status.domain.AgentStatusCore;
import com.fensanix.status.domain.AgentStatusEffectHandler;
import com.fensanix.status.domain.AgentStatusReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAgentStatusCoreFactory implements Factory<AgentStatusCore> {
  private final Provider<AgentStatusReducer> reducerProvider;

  private final Provider<AgentStatusEffectHandler> handlerProvider;

  public RepositoryModule_ProvideAgentStatusCoreFactory(Provider<AgentStatusReducer> reducerProvider,
      Provider<AgentStatusEffectHandler> handlerProvider) {
    this.reducerProvider = reducerProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AgentStatusCore get() {
    // Both providers are asked on every call, and the factory caches nothing, so each get() yields
    // whatever the module method builds from fresh lookups.
    return provideAgentStatusCore(reducerProvider.get(), handlerProvider.get());
  }

  public static RepositoryModule_ProvideAgentStatusCoreFactory create(
      Provider<AgentStatusReducer> reducerProvider,
      Provider<AgentStatusEffectHandler> handlerProvider) {
    return new RepositoryModule_ProvideAgentStatusCoreFactory(reducerProvider, handlerProvider);
  }

  public static AgentStatusCore provideAgentStatusCore(AgentStatusReducer reducer,
      AgentStatusEffectHandler handler) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null core never enters the graph.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.provideAgentStatusCore(reducer, handler));
  }
}
