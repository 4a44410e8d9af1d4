/*
 * Builds UpdateRmoContextDelegate objects from seven injected providers. The factory stores one
 * Provider per constructor dependency. Each get() pulls a value from every provider and passes
 * them to newInstance, which calls the delegate's constructor. create() builds the factory itself
 * from the same providers, and newInstance() builds a delegate directly for callers that already
 * hold the dependencies. If UpdateRmoContextDelegate's constructor parameters change, the fields,
 * both parameter lists and the argument order in get() must change with them.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.RmoRepository;
import com.fensanix.mobile.model.repository.SettingsRepository;
import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository;
import com.fensanix.status.domain.AgentStatusCore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Factory lets the dependency graph use this class as a Provider of the delegate.
 */
public final class UpdateRmoContextDelegate_Factory implements Factory<UpdateRmoContextDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SchedulerRepository> schedulerRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RmoRepository> rmoRepositoryProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  private final Provider<AgentStatusCore> agentStatusCoreProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public UpdateRmoContextDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SchedulerRepository> schedulerRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RmoRepository> rmoRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<AgentStatusCore> agentStatusCoreProvider) {
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.schedulerRepositoryProvider = schedulerRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.rmoRepositoryProvider = rmoRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.agentStatusCoreProvider = agentStatusCoreProvider;
  }

  @Override
  public UpdateRmoContextDelegate get() {
    // Each call asks every provider afresh and builds a new delegate, so whether dependencies are
    // shared between delegates depends on how the providers behave.
    return newInstance(schedulersProvider.get(), authRepositoryProvider.get(), schedulerRepositoryProvider.get(), settingsRepositoryProvider.get(), rmoRepositoryProvider.get(), agentRepositoryProvider.get(), agentStatusCoreProvider.get());
  }

  public static UpdateRmoContextDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SchedulerRepository> schedulerRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RmoRepository> rmoRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<AgentStatusCore> agentStatusCoreProvider) {
    return new UpdateRmoContextDelegate_Factory(schedulersProvider, authRepositoryProvider, schedulerRepositoryProvider, settingsRepositoryProvider, rmoRepositoryProvider, agentRepositoryProvider, agentStatusCoreProvider);
  }

  /**
   * Parameters are passed straight through in constructor order with no checks or defaults, so a
   * null argument reaches the constructor unchanged.
   */
  public static UpdateRmoContextDelegate newInstance(Schedulers schedulers,
      AuthRepository authRepository, SchedulerRepository schedulerRepository,
      SettingsRepository settingsRepository, RmoRepository rmoRepository,
      AgentRepository agentRepository, AgentStatusCore agentStatusCore) {
    return new UpdateRmoContextDelegate(schedulers, authRepository, schedulerRepository, settingsRepository, rmoRepository, agentRepository, agentStatusCore);
  }
}
