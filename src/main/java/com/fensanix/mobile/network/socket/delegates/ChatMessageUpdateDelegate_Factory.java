/*
 * Builds ChatMessageUpdateDelegate objects for dependency injection. The constructor stores eight
 * providers, and each get() asks every provider for a value at that moment and passes the results
 * to newInstance, which calls the delegate's constructor. Because only providers are held, nothing
 * is resolved until get() runs, and every get() builds a new delegate.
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

/**
 * Turns off the unchecked, raw-type and two Kotlin-internal warning categories for the whole
 * class; runtime behavior does not change.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatMessageUpdateDelegate_Factory implements Factory<ChatMessageUpdateDelegate> {
  // Storing Provider objects rather than values puts off each lookup until get(); all eight fields
  // are set once in the constructor and never reassigned.
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ChatsRepository> chatsRepositoryProvider;

  private final Provider<NewChatsRepository> newChatsRepositoryProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<ChatDao> chatDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ClientsRepository> clientsRepositoryProvider;

  public ChatMessageUpdateDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider, Provider<ChatDao> chatDaoProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<ClientsRepository> clientsRepositoryProvider) {
    // No provider is checked for null here, so a null one only fails, with a NullPointerException,
    // when get() dereferences it.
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
  public ChatMessageUpdateDelegate get() {
    // Providers are asked in newInstance's parameter order, schedulers first and the clients
    // repository last. Whether two delegates share a dependency depends on what each provider
    // returns.
    return newInstance(schedulersProvider.get(), authRepositoryProvider.get(), chatsRepositoryProvider.get(), newChatsRepositoryProvider.get(), messagesRepositoryProvider.get(), chatDaoProvider.get(), messageDaoProvider.get(), clientsRepositoryProvider.get());
  }

  // Static entry point that only forwards to the constructor, with no checks or caching.
  public static ChatMessageUpdateDelegate_Factory create(
      Provider<Schedulers> schedulersProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider, Provider<ChatDao> chatDaoProvider,
      Provider<MessageDao> messageDaoProvider,
      Provider<ClientsRepository> clientsRepositoryProvider) {
    return new ChatMessageUpdateDelegate_Factory(schedulersProvider, authRepositoryProvider, chatsRepositoryProvider, newChatsRepositoryProvider, messagesRepositoryProvider, chatDaoProvider, messageDaoProvider, clientsRepositoryProvider);
  }

  // Builds the delegate from values the caller already holds, skipping the providers. All eight
  // parameter types are distinct, so passing them in the wrong order fails to compile instead of
  // swapping dependencies.
  public static ChatMessageUpdateDelegate newInstance(Schedulers schedulers,
      AuthRepository authRepository, ChatsRepository chatsRepository,
      NewChatsRepository newChatsRepository, MessagesRepository messagesRepository,
      ChatDao chatDao, MessageDao messageDao, ClientsRepository clientsRepository) {
    return new ChatMessageUpdateDelegate(schedulers, authRepository, chatsRepository, newChatsRepository, messagesRepository, chatDao, messageDao, clientsRepository);
  }
}
