/*
 * Supplies WidgetsRepositoryImpl objects for Dagger from providers of Schedulers, WidgetsRestApi
 * and AuthRepository, resolving them only when get() runs.
 */
package com.fensanix.mobile.model.repository;

import async.Schedulers;

import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.network.api.WidgetsRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetsRepositoryImpl_Factory implements Factory<WidgetsRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  /**
   * Holds a WidgetsRestApi provider under the name widgetsApiProvider; its value fills the
   * widgetsApi parameter.
   */
  private final Provider<WidgetsRestApi> widgetsApiProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public WidgetsRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<WidgetsRestApi> widgetsApiProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.widgetsApiProvider = widgetsApiProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public WidgetsRepositoryImpl get() {
    // All three providers are resolved on every call, Schedulers first, and a new
    // WidgetsRepositoryImpl is built from them.
    return newInstance(
        schedulersProvider.get(), widgetsApiProvider.get(), authRepositoryProvider.get());
  }

  public static WidgetsRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<WidgetsRestApi> widgetsApiProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new WidgetsRepositoryImpl_Factory(
        schedulersProvider, widgetsApiProvider, authRepositoryProvider);
  }

  /**
   * Passes arguments to the constructor in the order schedulers, widgetsApi, authRepository, which
   * must match its signature.
   */
  public static WidgetsRepositoryImpl newInstance(Schedulers schedulers, WidgetsRestApi widgetsApi,
      AuthRepository authRepository) {
    return new WidgetsRepositoryImpl(schedulers, widgetsApi, authRepository);
  }
}
