/*
 * Supplies NewChatsRepositoryImpl objects for Dagger from seven providers: TeamChatsApi,
 * Schedulers, SharedStorage, ChatDao, MessageDao, AuthRepository and WsApi. The constructor stores
 * the providers only. get() resolves them all and passes the values to newInstance, which forwards
 * them positionally to the NewChatsRepositoryImpl constructor. create() is the static way to wrap
 * providers in a factory.
 */
package com.fensanix.mobile.model.repository;

import async.Schedulers;

import com.fensanix.mobile.db.dao.ChatDao;
import com.fensanix.mobile.db.dao.MessageDao;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.storage.SharedStorage;
import com.fensanix.mobile.network.api.TeamChatsApi;
import com.fensanix.mobile.network.api.WsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewChatsRepositoryImpl_Factory implements Factory<NewChatsRepositoryImpl> {
  /**
   * The TeamChatsApi provider is stored as apiProvider, and its value becomes the first
   * constructor argument, named api.
   */
  private final Provider<TeamChatsApi> apiProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<ChatDao> chatDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<WsApi> wsApiProvider;

  public NewChatsRepositoryImpl_Factory(Provider<TeamChatsApi> apiProvider,
      Provider<Schedulers> schedulersProvider, Provider<SharedStorage> storageProvider,
      Provider<ChatDao> chatDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<WsApi> wsApiProvider) {
    this.apiProvider = apiProvider;
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.chatDaoProvider = chatDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.wsApiProvider = wsApiProvider;
  }

  @Override
  public NewChatsRepositoryImpl get() {
    // Providers are asked in field order on every call, so each get() yields a new
    // NewChatsRepositoryImpl. Whether the DAOs and APIs are shared across calls is decided by
    // their bindings.
    return newInstance(
        apiProvider.get(),
        schedulersProvider.get(),
        storageProvider.get(),
        chatDaoProvider.get(),
        messageDaoProvider.get(),
        authRepositoryProvider.get(),
        wsApiProvider.get());
  }

  public static NewChatsRepositoryImpl_Factory create(Provider<TeamChatsApi> apiProvider,
      Provider<Schedulers> schedulersProvider, Provider<SharedStorage> storageProvider,
      Provider<ChatDao> chatDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<WsApi> wsApiProvider) {
    return new NewChatsRepositoryImpl_Factory(
        apiProvider,
        schedulersProvider,
        storageProvider,
        chatDaoProvider,
        messageDaoProvider,
        authRepositoryProvider,
        wsApiProvider);
  }

  /**
   * The argument order here, with WsApi last, must match the constructor's order whenever
   * parameters are added or moved.
   */
  public static NewChatsRepositoryImpl newInstance(TeamChatsApi api, Schedulers schedulers,
      SharedStorage storage, ChatDao chatDao, MessageDao messageDao,
      AuthRepository authRepository, WsApi wsApi) {
    return new NewChatsRepositoryImpl(
        api,
        schedulers,
        storage,
        chatDao,
        messageDao,
        authRepository,
        wsApi);
  }
}
