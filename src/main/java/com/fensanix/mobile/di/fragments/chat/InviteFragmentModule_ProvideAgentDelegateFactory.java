/*
 * Wraps InviteFragmentModule.provideAgentDelegate as a Dagger Factory that supplies the agent row
 * delegate for the invite list. It stores the module with a fragment provider and an item view
 * model provider. get() resolves only the fragment and forwards the rest to the static method,
 * which calls the module and null-checks the result.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.invite.InviteFragment;
import com.fensanix.mobile.ui.chat.invite.items.agent.AgentItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InviteFragmentModule_ProvideAgentDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final InviteFragmentModule module;

  private final Provider<InviteFragment> fragmentProvider;

  private final Provider<AgentItemViewModel> itemViewModelProvider;

  public InviteFragmentModule_ProvideAgentDelegateFactory(InviteFragmentModule module,
      Provider<InviteFragment> fragmentProvider,
      Provider<AgentItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // The item view model provider goes through as-is so the delegate can request view models per
    // row after it is built.
    return provideAgentDelegate(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static InviteFragmentModule_ProvideAgentDelegateFactory create(
      InviteFragmentModule module, Provider<InviteFragment> fragmentProvider,
      Provider<AgentItemViewModel> itemViewModelProvider) {
    return new InviteFragmentModule_ProvideAgentDelegateFactory(module, fragmentProvider, itemViewModelProvider);
  }

  public static AdapterDelegate<Long> provideAgentDelegate(InviteFragmentModule instance,
      InviteFragment fragment, Provider<AgentItemViewModel> itemViewModelProvider) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAgentDelegate(fragment, itemViewModelProvider));
  }
}
