/*
 * Creates ChatUpdatedDelegate objects on demand. Seven providers are captured at construction.
 * get() pulls one value from each in a fixed order and passes them to newInstance, which calls the
 * delegate's constructor. create() and the public constructor are two equivalent ways to obtain
 * the factory.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.db.dao.ChatDao;
import com.fensanix.mobile.db.dao.MessageDao;
import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.repository.ClientsRepository;
import com.fensanix.mobile.model.repository.MessagesRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatUpdatedDelegate_Factory implements Factory<ChatUpdatedDelegate> {
  // The providers are listed in the order the delegate's constructor takes its arguments:
  // schedulers, the three repositories, the two DAOs, then auth last. This is a different order
  // from the chat-message-update factory in this package.
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<ChatsRepository> chatsRepositoryProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<ClientsRepository> clientsRepositoryProvider;

  private final Provider<ChatDao> chatDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ChatUpdatedDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<ClientsRepository> clientsRepositoryProvider, Provider<ChatDao> chatDaoProvider,
      Provider<MessageDao> messageDaoProvider, Provider<AuthRepository> authRepositoryProvider) {
    // Only references are copied here. A null provider is accepted and causes a
    // NullPointerException on the first get().
    this.schedulersProvider = schedulersProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.clientsRepositoryProvider = clientsRepositoryProvider;
    this.chatDaoProvider = chatDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ChatUpdatedDelegate get() {
    // No instance is cached, so every call runs all seven providers and returns a distinct
    // delegate.
    return newInstance(schedulersProvider.get(), chatsRepositoryProvider.get(), messagesRepositoryProvider.get(), clientsRepositoryProvider.get(), chatDaoProvider.get(), messageDaoProvider.get(), authRepositoryProvider.get());
  }

  public static ChatUpdatedDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<ClientsRepository> clientsRepositoryProvider, Provider<ChatDao> chatDaoProvider,
      Provider<MessageDao> messageDaoProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new ChatUpdatedDelegate_Factory(schedulersProvider, chatsRepositoryProvider, messagesRepositoryProvider, clientsRepositoryProvider, chatDaoProvider, messageDaoProvider, authRepositoryProvider);
  }

  // Callers with ready-made dependencies can use this directly. The seven parameter types are all
  // distinct, so misordered arguments do not compile.
  public static ChatUpdatedDelegate newInstance(Schedulers schedulers,
      ChatsRepository chatsRepository, MessagesRepository messagesRepository,
      ClientsRepository clientsRepository, ChatDao chatDao, MessageDao messageDao,
      AuthRepository authRepository) {
    return new ChatUpdatedDelegate(schedulers, chatsRepository, messagesRepository, clientsRepository, chatDao, messageDao, authRepository);
  }
}
