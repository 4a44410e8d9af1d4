/*
 * Makes ClientMessageAckDelegate objects from four providers: schedulers, auth, chats and
 * new-chats repositories. get() resolves all four in that order and passes them to newInstance,
 * which runs the delegate's constructor. Because the factory stores providers, not values, nothing
 * is looked up until get() is called.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.repository.NewChatsRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ClientMessageAckDelegate_Factory implements Factory<ClientMessageAckDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ChatsRepository> chatsRepositoryProvider;

  private final Provider<NewChatsRepository> newChatsRepositoryProvider;

  public ClientMessageAckDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.newChatsRepositoryProvider = newChatsRepositoryProvider;
  }

  @Override
  public ClientMessageAckDelegate get() {
    // Every call resolves the four providers again and builds a separate delegate; nothing is
    // reused between calls.
    return newInstance(schedulersProvider.get(), authRepositoryProvider.get(), chatsRepositoryProvider.get(), newChatsRepositoryProvider.get());
  }

  // Static shortcut for the constructor, with no validation of its arguments.
  public static ClientMessageAckDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider) {
    return new ClientMessageAckDelegate_Factory(schedulersProvider, authRepositoryProvider, chatsRepositoryProvider, newChatsRepositoryProvider);
  }

  // The argument order here has to match the delegate's constructor. Each type appears once, so a
  // mistake is a compile error.
  public static ClientMessageAckDelegate newInstance(Schedulers schedulers,
      AuthRepository authRepository, ChatsRepository chatsRepository,
      NewChatsRepository newChatsRepository) {
    return new ClientMessageAckDelegate(schedulers, authRepository, chatsRepository, newChatsRepository);
  }
}
