/*
 * Supplies AgentsViewModel objects to Dagger: the stored Provider of NewChatsRepository is queried
 * on every get(), and its result goes to newInstance, which calls the single-argument constructor.
 */
package com.fensanix.mobile.ui.chat.info.items.agents;

import com.fensanix.mobile.model.repository.NewChatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AgentsViewModel_Factory implements Factory<AgentsViewModel> {
  private final Provider<NewChatsRepository> chatsRepositoryProvider;

  public AgentsViewModel_Factory(Provider<NewChatsRepository> chatsRepositoryProvider) {
    this.chatsRepositoryProvider = chatsRepositoryProvider;
  }

  @Override
  public AgentsViewModel get() {
    // A new AgentsViewModel is built per call; only the repository's lifetime depends on its
    // Provider binding.
    return newInstance(chatsRepositoryProvider.get());
  }

  public static AgentsViewModel_Factory create(
      Provider<NewChatsRepository> chatsRepositoryProvider) {
    return new AgentsViewModel_Factory(chatsRepositoryProvider);
  }

  public static AgentsViewModel newInstance(NewChatsRepository chatsRepository) {
    return new AgentsViewModel(chatsRepository);
  }
}
