/*
 * Builds InviteViewModel objects for Dagger from three Providers: NewChatsRepository,
 * AgentRepository and a SelectionHelper parameterized with Long. get() resolves them in that order
 * on every call and passes them to newInstance, which calls the constructor directly. create only
 * wraps the Providers.
 */
package com.fensanix.mobile.ui.chat.invite;

import com.fensanix.mobile.model.repository.NewChatsRepository;
import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.mobile.support.helpers.SelectionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InviteViewModel_Factory implements Factory<InviteViewModel> {
  private final Provider<NewChatsRepository> chatsRepositoryProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  private final Provider<SelectionHelper<Long>> selectionHelperProvider;

  public InviteViewModel_Factory(Provider<NewChatsRepository> chatsRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<SelectionHelper<Long>> selectionHelperProvider) {
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.selectionHelperProvider = selectionHelperProvider;
  }

  @Override
  public InviteViewModel get() {
    // With an unscoped SelectionHelper binding, each InviteViewModel gets its own
    // SelectionHelper<Long> instance; a scoped binding would hand the same instance to every view
    // model built here.
    return newInstance(chatsRepositoryProvider.get(), agentRepositoryProvider.get(), selectionHelperProvider.get());
  }

  public static InviteViewModel_Factory create(
      Provider<NewChatsRepository> chatsRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<SelectionHelper<Long>> selectionHelperProvider) {
    return new InviteViewModel_Factory(chatsRepositoryProvider, agentRepositoryProvider, selectionHelperProvider);
  }

  // Usable without Providers when all three dependencies are already in hand.
  public static InviteViewModel newInstance(NewChatsRepository chatsRepository,
      AgentRepository agentRepository, SelectionHelper<Long> selectionHelper) {
    return new InviteViewModel(chatsRepository, agentRepository, selectionHelper);
  }
}
