/*
 * Dagger factory for AgentsUpdatedDelegate, which takes four dependencies: schedulers, the auth
 * repository, the scheduler repository and the agent repository. The constructor and create only
 * store providers. get() resolves all four and passes them to newInstance, which calls the
 * delegate constructor in that same order.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentsUpdatedDelegate_Factory implements Factory<AgentsUpdatedDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * SchedulerRepository is a repository type separate from the Schedulers provider above, and the
   * two are not interchangeable.
   */
  private final Provider<SchedulerRepository> schedulerRepositoryProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  public AgentsUpdatedDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SchedulerRepository> schedulerRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.schedulerRepositoryProvider = schedulerRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  @Override
  public AgentsUpdatedDelegate get() {
    // Every call builds a new delegate; the argument order must stay aligned with the parameters
    // of newInstance.
    return newInstance(schedulersProvider.get(), authRepositoryProvider.get(), schedulerRepositoryProvider.get(), agentRepositoryProvider.get());
  }

  public static AgentsUpdatedDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SchedulerRepository> schedulerRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    return new AgentsUpdatedDelegate_Factory(schedulersProvider, authRepositoryProvider, schedulerRepositoryProvider, agentRepositoryProvider);
  }

  /**
   * Can be used on its own when all four dependencies are already at hand.
   */
  public static AgentsUpdatedDelegate newInstance(Schedulers schedulers,
      AuthRepository authRepository, SchedulerRepository schedulerRepository,
      AgentRepository agentRepository) {
    return new AgentsUpdatedDelegate(schedulers, authRepository, schedulerRepository, agentRepository);
  }
}
