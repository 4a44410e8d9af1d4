/*
 * Builds BotRepositoryImpl instances for Dagger dependency injection. The create method wraps
 * three providers, and each get call pulls a value from every provider and hands them to
 * newInstance, which calls the constructor directly.
 */
package com.fensanix.mobile.model.repository;

import com.fensanix.mobile.db.dao.BotDao;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.network.api.BotApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BotRepositoryImpl_Factory implements Factory<BotRepositoryImpl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<BotApi> apiProvider;

  private final Provider<BotDao> daoProvider;

  public BotRepositoryImpl_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<BotApi> apiProvider, Provider<BotDao> daoProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public BotRepositoryImpl get() {
    // Providers are resolved again on every get call. Whether the auth repository, API or DAO is
    // shared between repositories therefore depends on how those providers are scoped, not on this
    // factory.
    return newInstance(authRepositoryProvider.get(), apiProvider.get(), daoProvider.get());
  }

  public static BotRepositoryImpl_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<BotApi> apiProvider, Provider<BotDao> daoProvider) {
    return new BotRepositoryImpl_Factory(authRepositoryProvider, apiProvider, daoProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the repository without wrapping
   * them in providers.
   */
  public static BotRepositoryImpl newInstance(AuthRepository authRepository, BotApi api,
      BotDao dao) {
    return new BotRepositoryImpl(authRepository, api, dao);
  }
}
