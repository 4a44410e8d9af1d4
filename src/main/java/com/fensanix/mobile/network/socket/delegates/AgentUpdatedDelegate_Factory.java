/*
 * Dagger factory that creates an AgentUpdatedDelegate on every get() call from the current values
 * of its Schedulers and AgentRepository providers.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.agents.AgentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentUpdatedDelegate_Factory implements Factory<AgentUpdatedDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AgentRepository> agentsRepositoryProvider;

  public AgentUpdatedDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<AgentRepository> agentsRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.agentsRepositoryProvider = agentsRepositoryProvider;
  }

  @Override
  public AgentUpdatedDelegate get() {
    // Each call resolves both providers again, so it uses whatever they supply at that moment.
    return newInstance(schedulersProvider.get(), agentsRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; resolution waits until get().
   */
  public static AgentUpdatedDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<AgentRepository> agentsRepositoryProvider) {
    return new AgentUpdatedDelegate_Factory(schedulersProvider, agentsRepositoryProvider);
  }

  public static AgentUpdatedDelegate newInstance(Schedulers schedulers,
      AgentRepository agentsRepository) {
    return new AgentUpdatedDelegate(schedulers, agentsRepository);
  }
}
