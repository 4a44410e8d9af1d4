/*
 * Dagger factory for AgentMentionHandler. It stores Providers for an app Context and an
 * AgentRepository, and each get resolves both, Context first, then passes them to newInstance,
 * which calls the handler's constructor. create builds the same factory as the public constructor,
 * and newInstance accepts ready instances directly.
 */
package com.fensanix.mobile.support.message.handlers;

import android.content.Context;

import com.fensanix.mobile.model.repository.agents.AgentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentMentionHandler_Factory implements Factory<AgentMentionHandler> {
  private final Provider<Context> appContextProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  public AgentMentionHandler_Factory(Provider<Context> appContextProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  @Override
  public AgentMentionHandler get() {
    // No handler is cached, so each call resolves both Providers again and returns a new handler;
    // an exception from the Context Provider means the repository is never requested.
    return newInstance(appContextProvider.get(), agentRepositoryProvider.get());
  }

  public static AgentMentionHandler_Factory create(Provider<Context> appContextProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    return new AgentMentionHandler_Factory(appContextProvider, agentRepositoryProvider);
  }

  public static AgentMentionHandler newInstance(Context appContext,
      AgentRepository agentRepository) {
    // The two parameter types differ, so swapping them would not compile.
    return new AgentMentionHandler(appContext, agentRepository);
  }
}
