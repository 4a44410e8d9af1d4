/*
 * Creates the adapter delegate that renders agent items in the transfer agents list. get()
 * resolves the TransferAgentsFragment immediately but forwards the AgentItemViewModel provider
 * unresolved, so the module receives the means to obtain view models rather than a single
 * instance. The module's result is checked for null before it is returned.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.transfer.pages.agents.TransferAgentsFragment;
import com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemData;
import com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransferAgentsFragmentModule_ProvideAgentDelegateFactory implements Factory<AdapterDelegate<AgentItemData>> {
  private final TransferAgentsFragmentModule module;

  private final Provider<TransferAgentsFragment> fragmentProvider;

  /**
   * Kept as a Provider and never resolved here; calling get() on it inside this factory would fix
   * a single view model for the delegate.
   */
  private final Provider<AgentItemViewModel> itemViewModelProvider;

  public TransferAgentsFragmentModule_ProvideAgentDelegateFactory(
      TransferAgentsFragmentModule module, Provider<TransferAgentsFragment> fragmentProvider,
      Provider<AgentItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<AgentItemData> get() {
    // The argument order matches the module signature: the resolved fragment first, then the raw
    // view-model provider.
    return provideAgentDelegate(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static TransferAgentsFragmentModule_ProvideAgentDelegateFactory create(
      TransferAgentsFragmentModule module, Provider<TransferAgentsFragment> fragmentProvider,
      Provider<AgentItemViewModel> itemViewModelProvider) {
    return new TransferAgentsFragmentModule_ProvideAgentDelegateFactory(module, fragmentProvider, itemViewModelProvider);
  }

  public static AdapterDelegate<AgentItemData> provideAgentDelegate(
      TransferAgentsFragmentModule instance, TransferAgentsFragment fragment,
      Provider<AgentItemViewModel> itemViewModelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgentDelegate(fragment, itemViewModelProvider));
  }
}
