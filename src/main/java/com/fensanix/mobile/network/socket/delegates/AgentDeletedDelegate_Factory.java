/*
 * Dagger factory for AgentDeletedDelegate that keeps three providers and resolves them only when
 * get() runs, building a new delegate each time.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentDeletedDelegate_Factory implements Factory<AgentDeletedDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AgentRepository> agentsRepositoryProvider;

  public AgentDeletedDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AgentRepository> agentsRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.agentsRepositoryProvider = agentsRepositoryProvider;
  }

  @Override
  public AgentDeletedDelegate get() {
    // Providers are read in the order schedulers, auth repository, agent repository, which matches
    // the parameter order of newInstance.
    return newInstance(schedulersProvider.get(), authRepositoryProvider.get(), agentsRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; no provider is called here.
   */
  public static AgentDeletedDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<AgentRepository> agentsRepositoryProvider) {
    return new AgentDeletedDelegate_Factory(schedulersProvider, authRepositoryProvider, agentsRepositoryProvider);
  }

  /**
   * Constructs the delegate from dependencies that are already resolved, for callers that hold
   * instances rather than providers.
   */
  public static AgentDeletedDelegate newInstance(Schedulers schedulers, AuthRepository authRepository,
      AgentRepository agentsRepository) {
    return new AgentDeletedDelegate(schedulers, authRepository, agentsRepository);
  }
}
