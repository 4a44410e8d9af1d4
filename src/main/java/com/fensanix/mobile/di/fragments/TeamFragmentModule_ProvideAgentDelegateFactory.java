/*
 * Builds the agent row delegate for the Team screen's delegate Set. On get it resolves the
 * fragment and the message formatter, keeps the AgentViewModel provider unresolved, and passes all
 * three to TeamFragmentModule.provideAgentDelegate, which reads the fragment's view lifecycle
 * owner and view model.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.format.MessageFormatter;
import com.fensanix.mobile.ui.team.TeamFragment;
import com.fensanix.mobile.ui.team.items.agent.AgentViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeamFragmentModule_ProvideAgentDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final TeamFragmentModule module;

  private final Provider<TeamFragment> fragmentProvider;

  /**
   * Held as a Provider rather than a value, and never called in this class; the delegate receives
   * it and may create AgentViewModel instances later.
   */
  private final Provider<AgentViewModel> itemViewModelProvider;

  private final Provider<MessageFormatter> messageFormatterProvider;

  public TeamFragmentModule_ProvideAgentDelegateFactory(TeamFragmentModule module,
      Provider<TeamFragment> fragmentProvider, Provider<AgentViewModel> itemViewModelProvider,
      Provider<MessageFormatter> messageFormatterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
    this.messageFormatterProvider = messageFormatterProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // Resolution order is the fragment first, then the formatter; the item view-model provider is
    // passed on as is.
    return provideAgentDelegate(module, fragmentProvider.get(), itemViewModelProvider, messageFormatterProvider.get());
  }

  public static TeamFragmentModule_ProvideAgentDelegateFactory create(TeamFragmentModule module,
      Provider<TeamFragment> fragmentProvider, Provider<AgentViewModel> itemViewModelProvider,
      Provider<MessageFormatter> messageFormatterProvider) {
    return new TeamFragmentModule_ProvideAgentDelegateFactory(module, fragmentProvider, itemViewModelProvider, messageFormatterProvider);
  }

  public static AdapterDelegate<Long> provideAgentDelegate(TeamFragmentModule instance,
      TeamFragment fragment, Provider<AgentViewModel> itemViewModelProvider,
      MessageFormatter messageFormatter) {
    // The static form lets callers build the delegate from values they have already resolved,
    // without constructing the factory.
    return Preconditions.checkNotNullFromProvides(instance.provideAgentDelegate(fragment, itemViewModelProvider, messageFormatter));
  }
}
