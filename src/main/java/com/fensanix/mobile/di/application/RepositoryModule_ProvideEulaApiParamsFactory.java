/*
 * Supplies RestApiGlobalParams by fetching an AuthRepository from its provider and handing it to
 * RepositoryModule.provideEulaApiParams. A null result throws rather than being returned.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.RestApiGlobalParams;

public final class RepositoryModule_ProvideEulaApiParamsFactory implements Factory<RestApiGlobalParams> {
  /**
   * Holds the provider rather than the repository itself, so the repository is resolved only when
   * params are requested.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public RepositoryModule_ProvideEulaApiParamsFactory(
      Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RestApiGlobalParams get() {
    // The lookup happens on every get(), and this factory keeps nothing between calls.
    return provideEulaApiParams(authRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideEulaApiParamsFactory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new RepositoryModule_ProvideEulaApiParamsFactory(authRepositoryProvider);
  }

  public static RestApiGlobalParams provideEulaApiParams(AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.provideEulaApiParams(authRepository));
  }
}
