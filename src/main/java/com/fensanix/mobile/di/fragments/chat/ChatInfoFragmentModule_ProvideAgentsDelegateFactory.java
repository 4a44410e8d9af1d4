/*
 * Builds the agent row delegate for the chat info list. get() resolves the fragment but passes the
 * agent view model provider on unresolved. The static helper forwards both to
 * provideAgentsDelegate and rejects a null result. The factory holds only the module and these two
 * providers.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.info.ChatInfoFragment;
import com.fensanix.mobile.ui.chat.info.items.agent.AgentItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatInfoFragmentModule_ProvideAgentsDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final ChatInfoFragmentModule module;

  private final Provider<ChatInfoFragment> fragmentProvider;

  /**
   * Never resolved in this factory, because the delegate receives the provider itself.
   */
  private final Provider<AgentItemViewModel> agentViewModelProvider;

  public ChatInfoFragmentModule_ProvideAgentsDelegateFactory(ChatInfoFragmentModule module,
      Provider<ChatInfoFragment> fragmentProvider,
      Provider<AgentItemViewModel> agentViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.agentViewModelProvider = agentViewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // Resolving only the fragment means no AgentItemViewModel is created while the delegate is
    // provided; the delegate requests them later.
    return provideAgentsDelegate(module, fragmentProvider.get(), agentViewModelProvider);
  }

  public static ChatInfoFragmentModule_ProvideAgentsDelegateFactory create(
      ChatInfoFragmentModule module, Provider<ChatInfoFragment> fragmentProvider,
      Provider<AgentItemViewModel> agentViewModelProvider) {
    return new ChatInfoFragmentModule_ProvideAgentsDelegateFactory(module, fragmentProvider, agentViewModelProvider);
  }

  /**
   * Static so the delegate can be built from a fragment already in hand; a null from the module
   * throws NullPointerException rather than entering the delegate set.
   */
  public static AdapterDelegate<Long> provideAgentsDelegate(ChatInfoFragmentModule instance,
      ChatInfoFragment fragment, Provider<AgentItemViewModel> agentViewModelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgentsDelegate(fragment, agentViewModelProvider));
  }
}
