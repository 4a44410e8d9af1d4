/*
 * Provides ClientServiceDelegate objects. The constructor holds providers for the schedulers,
 * chats repository and new-chats repository. get() resolves them and forwards the values to
 * newInstance, which runs the delegate's constructor.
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
public final class ClientServiceDelegate_Factory implements Factory<ClientServiceDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<ChatsRepository> chatsRepositoryProvider;

  private final Provider<NewChatsRepository> newChatsRepositoryProvider;

  public ClientServiceDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.newChatsRepositoryProvider = newChatsRepositoryProvider;
  }

  @Override
  public ClientServiceDelegate get() {
    // The three providers are resolved afresh each time, so two calls give two different
    // delegates.
    return newInstance(schedulersProvider.get(), chatsRepositoryProvider.get(), newChatsRepositoryProvider.get());
  }

  // Equivalent to calling the constructor; it adds no checking or reuse.
  public static ClientServiceDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<NewChatsRepository> newChatsRepositoryProvider) {
    return new ClientServiceDelegate_Factory(schedulersProvider, chatsRepositoryProvider, newChatsRepositoryProvider);
  }

  // Direct construction from concrete values. The order is fixed by the delegate's constructor,
  // and the distinct types keep it from being swapped.
  public static ClientServiceDelegate newInstance(Schedulers schedulers,
      ChatsRepository chatsRepository, NewChatsRepository newChatsRepository) {
    return new ClientServiceDelegate(schedulers, chatsRepository, newChatsRepository);
  }
}
