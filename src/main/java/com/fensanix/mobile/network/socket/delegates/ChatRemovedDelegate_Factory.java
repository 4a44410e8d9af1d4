/*
 * Supplies ChatRemovedDelegate objects. The constructor keeps providers for the schedulers, the
 * chats repository and the new-chats repository. get() resolves each of them and hands the values
 * to newInstance, which invokes the delegate's constructor.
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
public final class ChatRemovedDelegate_Factory implements Factory<ChatRemovedDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<ChatsRepository> chatsRepositoryProvider;

  private final Provider<NewChatsRepository> newChatsRepositoryProvider;

  public ChatRemovedDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.newChatsRepositoryProvider = newChatsRepositoryProvider;
  }

  @Override
  public ChatRemovedDelegate get() {
    // Each call resolves all three providers again and constructs a new delegate, because this
    // factory caches nothing.
    return newInstance(schedulersProvider.get(), chatsRepositoryProvider.get(), newChatsRepositoryProvider.get());
  }

  public static ChatRemovedDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider) {
    return new ChatRemovedDelegate_Factory(schedulersProvider, chatsRepositoryProvider, newChatsRepositoryProvider);
  }

  // Parameter order follows the delegate's constructor; the two repository types differ, so a swap
  // is a compile error.
  public static ChatRemovedDelegate newInstance(Schedulers schedulers,
      ChatsRepository chatsRepository, NewChatsRepository newChatsRepository) {
    return new ChatRemovedDelegate(schedulers, chatsRepository, newChatsRepository);
  }
}
