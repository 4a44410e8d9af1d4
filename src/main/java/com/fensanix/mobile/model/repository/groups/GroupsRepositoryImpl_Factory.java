/*
 * Supplies GroupsRepositoryImpl to Dagger from four providers: schedulers, a ChatsApi, a WsApi and
 * an AuthRepository. The constructor and create() only keep the providers, so nothing is resolved
 * until get(). get() pulls one value from each provider and hands them to newInstance, the one
 * place here that calls the repository constructor.
 */
package com.fensanix.mobile.model.repository.groups;

import async.Schedulers;

import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.network.api.ChatsApi;
import com.fensanix.mobile.network.api.WsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GroupsRepositoryImpl_Factory implements Factory<GroupsRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<ChatsApi> apiProvider;

  private final Provider<WsApi> wsApiProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public GroupsRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<ChatsApi> apiProvider, Provider<WsApi> wsApiProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.apiProvider = apiProvider;
    this.wsApiProvider = wsApiProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GroupsRepositoryImpl get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // and each call builds a fresh repository.
    return newInstance(schedulersProvider.get(), apiProvider.get(), wsApiProvider.get(), authRepositoryProvider.get());
  }

  public static GroupsRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<ChatsApi> apiProvider, Provider<WsApi> wsApiProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new GroupsRepositoryImpl_Factory(schedulersProvider, apiProvider, wsApiProvider, authRepositoryProvider);
  }

  /**
   * Lets callers that already hold the four dependencies skip the providers; the argument order
   * must match the repository constructor.
   */
  public static GroupsRepositoryImpl newInstance(Schedulers schedulers, ChatsApi api,
      WsApi wsApi, AuthRepository authRepository) {
    return new GroupsRepositoryImpl(schedulers, api, wsApi, authRepository);
  }
}
