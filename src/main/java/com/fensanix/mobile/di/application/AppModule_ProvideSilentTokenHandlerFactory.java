/*
 * Builds a SilentTokenHandler by resolving an application Context, Schedulers and AuthRepository
 * from their providers and passing them to AppModule.provideSilentTokenHandler. The factory stores
 * only the module and the three providers, and nothing is cached here, so each get resolves all
 * three dependencies again and calls the module method anew.
 */
package com.fensanix.mobile.di.application;

import android.content.Context;

import async.Schedulers;

import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.vk.SilentTokenHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSilentTokenHandlerFactory implements Factory<SilentTokenHandler> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AppModule_ProvideSilentTokenHandlerFactory(AppModule module,
      Provider<Context> appContextProvider, Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SilentTokenHandler get() {
    // Dependencies are resolved left to right in argument order, matching the parameter order of
    // the static method below.
    return provideSilentTokenHandler(module, appContextProvider.get(), schedulersProvider.get(), authRepositoryProvider.get());
  }

  public static AppModule_ProvideSilentTokenHandlerFactory create(AppModule module,
      Provider<Context> appContextProvider, Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AppModule_ProvideSilentTokenHandlerFactory(module, appContextProvider, schedulersProvider, authRepositoryProvider);
  }

  public static SilentTokenHandler provideSilentTokenHandler(AppModule instance,
      Context appContext, Schedulers schedulers, AuthRepository authRepository) {
    // A null from the module method raises NullPointerException here rather than handing null to
    // the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideSilentTokenHandler(appContext, schedulers, authRepository));
  }
}
