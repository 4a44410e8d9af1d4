/*
 * Builds ChatsRepositoryImpl objects for Dagger from nine providers: four network APIs, a
 * Schedulers, three repositories and an AuthRepository. The constructor only stores the providers,
 * so nothing is resolved until get() runs. get() pulls one value from each provider and hands them
 * to newInstance, which calls the ChatsRepositoryImpl constructor with the same argument order.
 * create() is the static entry point that wraps the providers in a new factory. newInstance lets
 * code build the repository from values it already has.
 */
package com.fensanix.mobile.model.repository;

import async.Schedulers;

import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.network.api.ChatsApi;
import com.fensanix.mobile.network.api.ClientApi;
import com.fensanix.mobile.network.api.TeamChatsApi;
import com.fensanix.mobile.network.api.WsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatsRepositoryImpl_Factory implements Factory<ChatsRepositoryImpl> {
  /**
   * Each provider field is final and set once in the constructor. The factory keeps the providers,
   * not the values they yield, so a provider bound to a non-scoped type gives get() fresh objects
   * on every call.
   */
  private final Provider<ChatsApi> chatsApiProvider;

  private final Provider<WsApi> wsApiProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<TeamChatsApi> teamChatsApiProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<ClientsRepository> clientsRepositoryProvider;

  private final Provider<NewChatsRepository> newChatRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ChatsRepositoryImpl_Factory(Provider<ChatsApi> chatsApiProvider,
      Provider<WsApi> wsApiProvider, Provider<ClientApi> clientApiProvider,
      Provider<TeamChatsApi> teamChatsApiProvider, Provider<Schedulers> schedulersProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<ClientsRepository> clientsRepositoryProvider,
      Provider<NewChatsRepository> newChatRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.chatsApiProvider = chatsApiProvider;
    this.wsApiProvider = wsApiProvider;
    this.clientApiProvider = clientApiProvider;
    this.teamChatsApiProvider = teamChatsApiProvider;
    this.schedulersProvider = schedulersProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.clientsRepositoryProvider = clientsRepositoryProvider;
    this.newChatRepositoryProvider = newChatRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ChatsRepositoryImpl get() {
    // Every call resolves all nine providers in this fixed order and builds a new
    // ChatsRepositoryImpl, even when the same factory is asked twice. Whether dependencies are
    // shared between calls depends only on their providers.
    return newInstance(
        chatsApiProvider.get(),
        wsApiProvider.get(),
        clientApiProvider.get(),
        teamChatsApiProvider.get(),
        schedulersProvider.get(),
        messagesRepositoryProvider.get(),
        clientsRepositoryProvider.get(),
        newChatRepositoryProvider.get(),
        authRepositoryProvider.get());
  }

  public static ChatsRepositoryImpl_Factory create(Provider<ChatsApi> chatsApiProvider,
      Provider<WsApi> wsApiProvider, Provider<ClientApi> clientApiProvider,
      Provider<TeamChatsApi> teamChatsApiProvider, Provider<Schedulers> schedulersProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<ClientsRepository> clientsRepositoryProvider,
      Provider<NewChatsRepository> newChatRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ChatsRepositoryImpl_Factory(
        chatsApiProvider,
        wsApiProvider,
        clientApiProvider,
        teamChatsApiProvider,
        schedulersProvider,
        messagesRepositoryProvider,
        clientsRepositoryProvider,
        newChatRepositoryProvider,
        authRepositoryProvider);
  }

  /**
   * Parameters are forwarded positionally, so their order must stay in step with the
   * ChatsRepositoryImpl constructor signature whenever either one is changed.
   */
  public static ChatsRepositoryImpl newInstance(ChatsApi chatsApi, WsApi wsApi,
      ClientApi clientApi, TeamChatsApi teamChatsApi, Schedulers schedulers,
      MessagesRepository messagesRepository, ClientsRepository clientsRepository,
      NewChatsRepository newChatRepository, AuthRepository authRepository) {
    return new ChatsRepositoryImpl(
        chatsApi,
        wsApi,
        clientApi,
        teamChatsApi,
        schedulers,
        messagesRepository,
        clientsRepository,
        newChatRepository,
        authRepository);
  }
}
