/*
 * Builds AgentItemViewModel instances for dependency injection from four Providers held in fields:
 * an application Context, an AgentRepository, an AgentStatusRepository and an EmojiProvider. get()
 * asks each Provider once per call, in constructor-argument order, and hands the results to
 * newInstance, which calls the constructor directly. The static create method only wraps the
 * Providers. newInstance also lets code that already holds the four objects skip the Providers
 * entirely.
 */
package com.fensanix.mobile.ui.chat.info.items.agent;

import android.content.Context;

import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.status.model.AgentStatusRepository;
import com.fensanix.status.ui.EmojiProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AgentItemViewModel_Factory implements Factory<AgentItemViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  private final Provider<AgentStatusRepository> agentStatusRepositoryProvider;

  private final Provider<EmojiProvider> emojiProvider;

  public AgentItemViewModel_Factory(Provider<Context> appContextProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<AgentStatusRepository> agentStatusRepositoryProvider,
      Provider<EmojiProvider> emojiProvider) {
    this.appContextProvider = appContextProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.agentStatusRepositoryProvider = agentStatusRepositoryProvider;
    this.emojiProvider = emojiProvider;
  }

  @Override
  public AgentItemViewModel get() {
    // Every Provider is queried again on each call, so whether the same repository object is
    // reused depends on how each Provider was bound, not on this factory.
    return newInstance(appContextProvider.get(), agentRepositoryProvider.get(), agentStatusRepositoryProvider.get(), emojiProvider.get());
  }

  public static AgentItemViewModel_Factory create(
      Provider<Context> appContextProvider, Provider<AgentRepository> agentRepositoryProvider,
      Provider<AgentStatusRepository> agentStatusRepositoryProvider,
      Provider<EmojiProvider> emojiProvider) {
    return new AgentItemViewModel_Factory(appContextProvider, agentRepositoryProvider, agentStatusRepositoryProvider, emojiProvider);
  }

  public static AgentItemViewModel newInstance(Context appContext,
      AgentRepository agentRepository, AgentStatusRepository agentStatusRepository,
      EmojiProvider emojiProvider) {
    return new AgentItemViewModel(appContext, agentRepository, agentStatusRepository, emojiProvider);
  }
}
