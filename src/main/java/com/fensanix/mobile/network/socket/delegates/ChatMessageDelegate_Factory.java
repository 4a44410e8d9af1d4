/*
 * Dagger factory for ChatMessageDelegate, which takes the most dependencies of the factories here.
 * It needs schedulers, the auth, chats, new chats, messages and clients repositories, and the chat
 * and message DAOs. The constructor and create keep the eight providers without resolving them.
 * Each get() resolves all eight and passes them to newInstance, which invokes the delegate
 * constructor, so every call returns a separate delegate.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.db.dao.ChatDao;
import com.fensanix.mobile.db.dao.MessageDao;
import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.repository.ClientsRepository;
import com.fensanix.mobile.model.repository.MessagesRepository;
import com.fensanix.mobile.model.repository.NewChatsRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessageDelegate_Factory implements Factory<ChatMessageDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * ChatsRepository and NewChatsRepository are distinct types held in separate providers, and both
   * are handed to the delegate.
   */
  private final Provider<ChatsRepository> chatsRepositoryProvider;

  private final Provider<NewChatsRepository> newChatsRepositoryProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  /**
   * The two DAO providers supply types from the db.dao package, passed to the delegate alongside
   * the repositories.
   */
  private final Provider<ChatDao> chatDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ClientsRepository> clientsRepositoryProvider;

  public ChatMessageDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<ChatDao> chatDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<ClientsRepository> clientsRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.newChatsRepositoryProvider = newChatsRepositoryProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.chatDaoProvider = chatDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.clientsRepositoryProvider = clientsRepositoryProvider;
  }

  @Override
  public ChatMessageDelegate get() {
    // Arguments follow the parameter order of newInstance, which matches the ChatMessageDelegate
    // constructor. Adding a dependency means updating the fields, the parameter lists of both the
    // constructor and create, this call, and newInstance together.
    return newInstance(schedulersProvider.get(), authRepositoryProvider.get(), chatsRepositoryProvider.get(), newChatsRepositoryProvider.get(), messagesRepositoryProvider.get(), chatDaoProvider.get(), messageDaoProvider.get(), clientsRepositoryProvider.get());
  }

  public static ChatMessageDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<ChatDao> chatDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<ClientsRepository> clientsRepositoryProvider) {
    // Creates the factory from providers only; the repositories and DAOs are not touched until
    // get().
    return new ChatMessageDelegate_Factory(schedulersProvider, authRepositoryProvider, chatsRepositoryProvider, newChatsRepositoryProvider, messagesRepositoryProvider, chatDaoProvider, messageDaoProvider, clientsRepositoryProvider);
  }

  /**
   * Builds the delegate from resolved instances, for callers that already hold all eight.
   */
  public static ChatMessageDelegate newInstance(Schedulers schedulers,
      AuthRepository authRepository, ChatsRepository chatsRepository,
      NewChatsRepository newChatsRepository, MessagesRepository messagesRepository, ChatDao chatDao,
      MessageDao messageDao, ClientsRepository clientsRepository) {
    return new ChatMessageDelegate(schedulers, authRepository, chatsRepository, newChatsRepository, messagesRepository, chatDao, messageDao, clientsRepository);
  }
}
