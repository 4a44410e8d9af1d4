/*
 * Builds WorkTimeDelegate objects from four injected providers. On each call, get() reads every
 * provider once and hands the values to newInstance, which calls the delegate constructor;
 * create() builds the factory itself from the same providers. If WorkTimeDelegate's constructor
 * parameters change, the fields, both parameter lists and the call in get() must change to match.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkTimeDelegate_Factory implements Factory<WorkTimeDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SchedulerRepository> schedulerRepositoryProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  public WorkTimeDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SchedulerRepository> schedulerRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    // Providers are only stored here; nothing is resolved until get() runs.
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.schedulerRepositoryProvider = schedulerRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  @Override
  public WorkTimeDelegate get() {
    // A new delegate is built on every call; whether the dependencies are shared rests with the
    // providers.
    return newInstance(schedulersProvider.get(), authRepositoryProvider.get(), schedulerRepositoryProvider.get(), agentRepositoryProvider.get());
  }

  public static WorkTimeDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SchedulerRepository> schedulerRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    return new WorkTimeDelegate_Factory(schedulersProvider, authRepositoryProvider, schedulerRepositoryProvider, agentRepositoryProvider);
  }

  public static WorkTimeDelegate newInstance(Schedulers schedulers, AuthRepository authRepository,
      SchedulerRepository schedulerRepository, AgentRepository agentRepository) {
    // Arguments go straight to the constructor in the same order, with no null checks.
    return new WorkTimeDelegate(schedulers, authRepository, schedulerRepository, agentRepository);
  }
}
