/*
 * Supplies ProfileRepositoryImpl to Dagger from seven providers: schedulers, a SettingsApi, a
 * WsApi, a SchedulerRepository, an AgentRepository, an AuthRepository and a JivoSdk. Construction
 * is deferred: the constructor and create() only store the providers. get() resolves every one of
 * them and forwards the values to newInstance, which calls the repository constructor. Because
 * SchedulerRepository and AgentRepository arrive as providers, they are not requested until get()
 * runs.
 */
package com.fensanix.mobile.model.repository.profile;

import async.Schedulers;

import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository;
import com.fensanix.mobile.network.api.SettingsApi;
import com.fensanix.mobile.network.api.WsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import jivo.sdk.JivoSdk;

@SuppressWarnings("unchecked")
public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SettingsApi> settingsApiProvider;

  private final Provider<WsApi> wsApiProvider;

  private final Provider<SchedulerRepository> schedulerRepositoryProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Supplies the JivoSdk instance; it is queried on each get() like the other six providers.
   */
  private final Provider<JivoSdk> jivoSdkProvider;

  public ProfileRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<SettingsApi> settingsApiProvider, Provider<WsApi> wsApiProvider,
      Provider<SchedulerRepository> schedulerRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<JivoSdk> jivoSdkProvider) {
    this.schedulersProvider = schedulersProvider;
    this.settingsApiProvider = settingsApiProvider;
    this.wsApiProvider = wsApiProvider;
    this.schedulerRepositoryProvider = schedulerRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.jivoSdkProvider = jivoSdkProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Arguments are evaluated left to right, so the seven providers are asked in the listed order,
    // and each call yields a new ProfileRepositoryImpl. A provider that throws stops construction
    // before any later provider is asked.
    return newInstance(schedulersProvider.get(), settingsApiProvider.get(), wsApiProvider.get(), schedulerRepositoryProvider.get(), agentRepositoryProvider.get(), authRepositoryProvider.get(), jivoSdkProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<SettingsApi> settingsApiProvider, Provider<WsApi> wsApiProvider,
      Provider<SchedulerRepository> schedulerRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<JivoSdk> jivoSdkProvider) {
    return new ProfileRepositoryImpl_Factory(schedulersProvider, settingsApiProvider, wsApiProvider, schedulerRepositoryProvider, agentRepositoryProvider, authRepositoryProvider, jivoSdkProvider);
  }

  /**
   * The parameter order mirrors the repository constructor; keep both in step when adding or
   * removing a dependency.
   */
  public static ProfileRepositoryImpl newInstance(Schedulers schedulers, SettingsApi settingsApi,
      WsApi wsApi, SchedulerRepository schedulerRepository, AgentRepository agentRepository,
      AuthRepository authRepository, JivoSdk jivoSdk) {
    return new ProfileRepositoryImpl(schedulers, settingsApi, wsApi, schedulerRepository, agentRepository, authRepository, jivoSdk);
  }
}
