/*
 * Builds TopicsRestApiParams in the same way as the other repository-module factories. It resolves
 * an AuthRepository on each get(), passes it to RepositoryModule.provideTopicsRestApiParams and
 * null-checks the result.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.TopicsRestApiParams;

/**
 * DI Provider for Topics API parameters
 */
public final class RepositoryModule_ProvideTopicsRestApiParamsFactory implements Factory<TopicsRestApiParams> {
  /**
   * Holds the provider rather than the repository, so the repository is resolved only when get()
   * runs, not when the factory is made.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public RepositoryModule_ProvideTopicsRestApiParamsFactory(
      Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public TopicsRestApiParams get() {
    // The factory keeps no instance, so each call asks the provider and the module anew.
    return provideTopicsRestApiParams(authRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideTopicsRestApiParamsFactory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new RepositoryModule_ProvideTopicsRestApiParamsFactory(authRepositoryProvider);
  }

  public static TopicsRestApiParams provideTopicsRestApiParams(AuthRepository authRepository) {
    // Throws a NullPointerException if the module method returns null, instead of passing null
    // params to callers.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.provideTopicsRestApiParams(authRepository));
  }
}
