/*
 * Dagger factory for ApiRequestDelegate. It combines schedulers, an Android Context, and the agent
 * status repository and core from the status module. get() resolves each provider on every call
 * and hands the values to newInstance, so every call yields a new delegate.
 */
package com.fensanix.mobile.network.socket.delegates;

import android.content.Context;

import async.Schedulers;

import com.fensanix.status.domain.AgentStatusCore;
import com.fensanix.status.model.AgentStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRequestDelegate_Factory implements Factory<ApiRequestDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  /**
   * Supplies the Context passed to the delegate as its appContext argument.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<AgentStatusRepository> agentStatusRepositoryProvider;

  private final Provider<AgentStatusCore> agentStatusCoreProvider;

  public ApiRequestDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<Context> appContextProvider,
      Provider<AgentStatusRepository> agentStatusRepositoryProvider,
      Provider<AgentStatusCore> agentStatusCoreProvider) {
    this.schedulersProvider = schedulersProvider;
    this.appContextProvider = appContextProvider;
    this.agentStatusRepositoryProvider = agentStatusRepositoryProvider;
    this.agentStatusCoreProvider = agentStatusCoreProvider;
  }

  @Override
  public ApiRequestDelegate get() {
    // Arguments follow the declared order: schedulers, context, status repository, status core.
    return newInstance(schedulersProvider.get(), appContextProvider.get(), agentStatusRepositoryProvider.get(), agentStatusCoreProvider.get());
  }

  /**
   * Only stores the four providers; none is resolved until get().
   */
  public static ApiRequestDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<Context> appContextProvider,
      Provider<AgentStatusRepository> agentStatusRepositoryProvider,
      Provider<AgentStatusCore> agentStatusCoreProvider) {
    return new ApiRequestDelegate_Factory(schedulersProvider, appContextProvider, agentStatusRepositoryProvider, agentStatusCoreProvider);
  }

  public static ApiRequestDelegate newInstance(Schedulers schedulers, Context appContext,
      AgentStatusRepository agentStatusRepository, AgentStatusCore agentStatusCore) {
    return new ApiRequestDelegate(schedulers, appContext, agentStatusRepository, agentStatusCore);
  }
}
