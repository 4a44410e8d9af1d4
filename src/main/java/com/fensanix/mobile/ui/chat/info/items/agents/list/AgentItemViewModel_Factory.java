/*
 * Creates this package's AgentItemViewModel, which takes only an application Context and an
 * AgentRepository, unlike the same-named class in the agent package that also needs a status
 * repository and an emoji provider. Both Providers are stored at construction and read again in
 * get(), which passes their results to newInstance.
 */
package com.fensanix.mobile.ui.chat.info.items.agents.list;

import android.content.Context;

import com.fensanix.mobile.model.repository.agents.AgentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AgentItemViewModel_Factory implements Factory<AgentItemViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  public AgentItemViewModel_Factory(Provider<Context> appContextProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  @Override
  public AgentItemViewModel get() {
    // Context is fetched before the repository, matching the constructor's parameter order.
    return newInstance(appContextProvider.get(), agentRepositoryProvider.get());
  }

  public static AgentItemViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    return new AgentItemViewModel_Factory(appContextProvider, agentRepositoryProvider);
  }

  public static AgentItemViewModel newInstance(Context appContext,
      AgentRepository agentRepository) {
    return new AgentItemViewModel(appContext, agentRepository);
  }
}
