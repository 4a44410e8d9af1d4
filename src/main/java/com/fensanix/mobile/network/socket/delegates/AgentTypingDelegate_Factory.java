/*
 * Dagger factory that builds a new AgentTypingDelegate from a Schedulers provider and a
 * NewChatsRepository provider each time get() is called.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.NewChatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentTypingDelegate_Factory implements Factory<AgentTypingDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  /**
   * Holds the NewChatsRepository provider, whose value reaches the delegate as its chatsRepository
   * argument.
   */
  private final Provider<NewChatsRepository> chatsRepositoryProvider;

  public AgentTypingDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<NewChatsRepository> chatsRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
  }

  @Override
  public AgentTypingDelegate get() {
    return newInstance(schedulersProvider.get(), chatsRepositoryProvider.get());
  }

  public static AgentTypingDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<NewChatsRepository> chatsRepositoryProvider) {
    return new AgentTypingDelegate_Factory(schedulersProvider, chatsRepositoryProvider);
  }

  /**
   * Builds the delegate from resolved instances without touching any provider.
   */
  public static AgentTypingDelegate newInstance(Schedulers schedulers,
      NewChatsRepository chatsRepository) {
    return new AgentTypingDelegate(schedulers, chatsRepository);
  }
}
