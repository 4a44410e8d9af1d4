/*
 * Dagger factory for AcceptOkDelegate. get() asks both providers for their values and constructs a
 * new delegate, so each call yields a separate instance.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.ChatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptOkDelegate_Factory implements Factory<AcceptOkDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<ChatsRepository> chatsRepositoryProvider;

  public AcceptOkDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<ChatsRepository> chatsRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
  }

  @Override
  public AcceptOkDelegate get() {
    return newInstance(schedulersProvider.get(), chatsRepositoryProvider.get());
  }

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public static AcceptOkDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<ChatsRepository> chatsRepositoryProvider) {
    return new AcceptOkDelegate_Factory(schedulersProvider, chatsRepositoryProvider);
  }

  /**
   * Builds the delegate directly from instances that are already resolved, without using the
   * providers.
   */
  public static AcceptOkDelegate newInstance(Schedulers schedulers, ChatsRepository chatsRepository) {
    return new AcceptOkDelegate(schedulers, chatsRepository);
  }
}
