/*
 * Supplies SchedulerRepositoryImpl to Dagger from providers of a SettingsApi, schedulers and an
 * AuthRepository. The constructor and create() keep the providers untouched. get() resolves all
 * three and hands them to newInstance, the only place here that calls the repository constructor.
 */
package com.fensanix.mobile.model.repository.scheduler;

import async.Schedulers;

import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.network.api.SettingsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SchedulerRepositoryImpl_Factory implements Factory<SchedulerRepositoryImpl> {
  private final Provider<SettingsApi> settingsApiProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public SchedulerRepositoryImpl_Factory(Provider<SettingsApi> settingsApiProvider,
      Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.settingsApiProvider = settingsApiProvider;
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SchedulerRepositoryImpl get() {
    // Unlike the sibling factories, this one puts the SettingsApi first, matching the constructor
    // order. The providers are queried left to right, and each call builds a new repository.
    return newInstance(settingsApiProvider.get(), schedulersProvider.get(), authRepositoryProvider.get());
  }

  public static SchedulerRepositoryImpl_Factory create(Provider<SettingsApi> settingsApiProvider,
      Provider<Schedulers> schedulersProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new SchedulerRepositoryImpl_Factory(settingsApiProvider, schedulersProvider, authRepositoryProvider);
  }

  /**
   * Constructs the repository directly for callers that already hold all three dependencies.
   */
  public static SchedulerRepositoryImpl newInstance(SettingsApi settingsApi, Schedulers schedulers,
      AuthRepository authRepository) {
    return new SchedulerRepositoryImpl(settingsApi, schedulers, authRepository);
  }
}
