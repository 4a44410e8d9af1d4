/*
 * Supplies SettingsRepositoryImpl objects for Dagger from ten providers: SettingsApi, Schedulers,
 * AgentStatusCore, SharedStorage and six repository types. The constructor only stores the
 * providers, so none is resolved while the dependency graph is wired. get() resolves each provider
 * once per call and passes the ten values to newInstance, which forwards them in the same order to
 * the SettingsRepositoryImpl constructor. create() wraps a set of providers in a new factory, and
 * newInstance builds the repository from ready values.
 */
package com.fensanix.mobile.model.repository;

import async.Schedulers;

import com.fensanix.core.license.model.LicenseRepository;
import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.repository.channels.ChannelsRepository;
import com.fensanix.mobile.model.repository.profile.ProfileRepository;
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository;
import com.fensanix.mobile.model.storage.SharedStorage;
import com.fensanix.mobile.network.api.SettingsApi;
import com.fensanix.status.domain.AgentStatusCore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  /**
   * All ten fields are final and assigned once. The factory holds no resolved values, so repeated
   * get() calls go back to the providers every time.
   */
  private final Provider<SettingsApi> settingsApiProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SchedulerRepository> schedulerRepositoryProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * AgentStatusCore and LicenseRepository come from packages outside this one, so the graph that
   * uses this factory must bind them as well.
   */
  private final Provider<AgentStatusCore> agentStatusCoreProvider;

  private final Provider<LicenseRepository> licenseRepositoryProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<ChannelsRepository> channelsRepositoryProvider;

  public SettingsRepositoryImpl_Factory(Provider<SettingsApi> settingsApiProvider,
      Provider<Schedulers> schedulersProvider,
      Provider<SchedulerRepository> schedulerRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AgentStatusCore> agentStatusCoreProvider,
      Provider<LicenseRepository> licenseRepositoryProvider,
      Provider<SharedStorage> storageProvider,
      Provider<ChannelsRepository> channelsRepositoryProvider) {
    this.settingsApiProvider = settingsApiProvider;
    this.schedulersProvider = schedulersProvider;
    this.schedulerRepositoryProvider = schedulerRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.agentStatusCoreProvider = agentStatusCoreProvider;
    this.licenseRepositoryProvider = licenseRepositoryProvider;
    this.storageProvider = storageProvider;
    this.channelsRepositoryProvider = channelsRepositoryProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // These provider calls are evaluated in this order, so any provider with side effects on first
    // resolution runs in this sequence. Each call yields a new SettingsRepositoryImpl.
    return newInstance(
        settingsApiProvider.get(),
        schedulersProvider.get(),
        schedulerRepositoryProvider.get(),
        agentRepositoryProvider.get(),
        profileRepositoryProvider.get(),
        authRepositoryProvider.get(),
        agentStatusCoreProvider.get(),
        licenseRepositoryProvider.get(),
        storageProvider.get(),
        channelsRepositoryProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(Provider<SettingsApi> settingsApiProvider,
      Provider<Schedulers> schedulersProvider,
      Provider<SchedulerRepository> schedulerRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AgentStatusCore> agentStatusCoreProvider,
      Provider<LicenseRepository> licenseRepositoryProvider,
      Provider<SharedStorage> storageProvider,
      Provider<ChannelsRepository> channelsRepositoryProvider) {
    // Returns a fresh factory per call. The provider arguments are kept as given and are not
    // checked for null here.
    return new SettingsRepositoryImpl_Factory(
        settingsApiProvider,
        schedulersProvider,
        schedulerRepositoryProvider,
        agentRepositoryProvider,
        profileRepositoryProvider,
        authRepositoryProvider,
        agentStatusCoreProvider,
        licenseRepositoryProvider,
        storageProvider,
        channelsRepositoryProvider);
  }

  /**
   * Parameter order must stay matched to the SettingsRepositoryImpl constructor. The storage
   * argument comes ninth, between licenseRepository and channelsRepository.
   */
  public static SettingsRepositoryImpl newInstance(SettingsApi settingsApi, Schedulers schedulers,
      SchedulerRepository schedulerRepository, AgentRepository agentRepository,
      ProfileRepository profileRepository, AuthRepository authRepository,
      AgentStatusCore agentStatusCore, LicenseRepository licenseRepository,
      SharedStorage storage, ChannelsRepository channelsRepository) {
    return new SettingsRepositoryImpl(
        settingsApi,
        schedulers,
        schedulerRepository,
        agentRepository,
        profileRepository,
        authRepository,
        agentStatusCore,
        licenseRepository,
        storage,
        channelsRepository);
  }
}
