/*
 * Produces the agent row delegate for the assigned agents list from the fragment and a provider of
 * AgentItemViewModel. The fragment is resolved once per get call, but the view-model provider is
 * forwarded unresolved, so the delegate built by the module can obtain view models itself, one per
 * call to that provider.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsFragment;
import com.fensanix.mobile.ui.chat.assigned.items.agent.AgentItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssignedAgentsFragmentModule_ProvideAgentDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final AssignedAgentsFragmentModule module;

  private final Provider<AssignedAgentsFragment> fragmentProvider;

  /**
   * Kept as a Provider and never called here; resolving it would hand over a single view model
   * instead of letting the delegate request them later.
   */
  private final Provider<AgentItemViewModel> itemViewModelProvider;

  public AssignedAgentsFragmentModule_ProvideAgentDelegateFactory(
      AssignedAgentsFragmentModule module, Provider<AssignedAgentsFragment> fragmentProvider,
      Provider<AgentItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    return provideAgentDelegate(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static AssignedAgentsFragmentModule_ProvideAgentDelegateFactory create(
      AssignedAgentsFragmentModule module, Provider<AssignedAgentsFragment> fragmentProvider,
      Provider<AgentItemViewModel> itemViewModelProvider) {
    return new AssignedAgentsFragmentModule_ProvideAgentDelegateFactory(module, fragmentProvider, itemViewModelProvider);
  }

  /**
   * A null delegate from the module throws a NullPointerException.
   */
  public static AdapterDelegate<Long> provideAgentDelegate(AssignedAgentsFragmentModule instance,
      AssignedAgentsFragment fragment,
      Provider<AgentItemViewModel> itemViewModelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgentDelegate(fragment, itemViewModelProvider));
  }
}
