/*
 * Yields ClientTypingDelegate objects. Three providers are stored at construction: the schedulers,
 * the chats repository and the new-chats repository. On each get() they are resolved and passed to
 * newInstance, which calls the delegate's constructor.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.repository.NewChatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ClientTypingDelegate_Factory implements Factory<ClientTypingDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<ChatsRepository> chatsRepositoryProvider;

  private final Provider<NewChatsRepository> newChatsRepositoryProvider;

  public ClientTypingDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.newChatsRepositoryProvider = newChatsRepositoryProvider;
  }

  @Override
  public ClientTypingDelegate get() {
    // No caching takes place. Every get() repeats the three lookups and returns its own delegate.
    return newInstance(schedulersProvider.get(), chatsRepositoryProvider.get(), newChatsRepositoryProvider.get());
  }

  // Forwards to the constructor unchanged, so a null provider is caught only later, in get().
  public static ClientTypingDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider) {
    return new ClientTypingDelegate_Factory(schedulersProvider, chatsRepositoryProvider, newChatsRepositoryProvider);
  }

  // Builds the delegate without providers; its argument order must stay in step with the
  // delegate's constructor.
  public static ClientTypingDelegate newInstance(Schedulers schedulers,
      ChatsRepository chatsRepository, NewChatsRepository newChatsRepository) {
    return new ClientTypingDelegate(schedulers, chatsRepository, newChatsRepository);
  }
}
