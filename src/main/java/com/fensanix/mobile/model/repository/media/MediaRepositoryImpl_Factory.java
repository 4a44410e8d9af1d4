/*
 * Supplies MediaRepositoryImpl to Dagger, pairing an Android Context with schedulers, an
 * AuthRepository and a MediaApi. The constructor and create() store the providers without calling
 * them. get() resolves all four and passes them to newInstance, the one call site of the
 * repository constructor.
 */
package com.fensanix.mobile.model.repository.media;

import android.content.Context;

import async.Schedulers;

import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.network.api.MediaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  /**
   * Supplies the Context handed to the repository as appContext; its get() runs on every get() of
   * this factory.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MediaApi> apiProvider;

  public MediaRepositoryImpl_Factory(Provider<Context> appContextProvider,
      Provider<Schedulers> schedulersProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<MediaApi> apiProvider) {
    this.appContextProvider = appContextProvider;
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MediaRepositoryImpl get() {
    // Builds one new repository per call, consulting the providers left to right in this order.
    return newInstance(appContextProvider.get(), schedulersProvider.get(), authRepositoryProvider.get(), apiProvider.get());
  }

  public static MediaRepositoryImpl_Factory create(Provider<Context> appContextProvider,
      Provider<Schedulers> schedulersProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<MediaApi> apiProvider) {
    return new MediaRepositoryImpl_Factory(appContextProvider, schedulersProvider, authRepositoryProvider, apiProvider);
  }

  public static MediaRepositoryImpl newInstance(Context appContext, Schedulers schedulers,
      AuthRepository authRepository, MediaApi api) {
    return new MediaRepositoryImpl(appContext, schedulers, authRepository, api);
  }
}
