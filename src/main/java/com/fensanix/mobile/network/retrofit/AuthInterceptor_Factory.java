/*
 * Builds an AuthInterceptor for Dagger from an injected AuthRepository provider.
 */
package com.fensanix.mobile.network.retrofit;

import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthInterceptor_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Asks the provider for the repository on each get(), and each call constructs a new
    // interceptor.
    return newInstance(authRepositoryProvider.get());
  }

  public static AuthInterceptor_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthInterceptor_Factory(authRepositoryProvider);
  }

  /**
   * Builds from a repository the caller already holds, with no provider involved.
   */
  public static AuthInterceptor newInstance(AuthRepository authRepository) {
    return new AuthInterceptor(authRepository);
  }
}
