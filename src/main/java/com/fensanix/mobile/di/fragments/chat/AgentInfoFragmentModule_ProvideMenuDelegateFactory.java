/*
 * Builds the menu row delegate for the agent info list. The fragment is resolved on each get(),
 * while the option view model provider is passed on unresolved. The static helper forwards both to
 * provideMenuDelegate on the module and rejects a null result. The factory owns no state beyond
 * the module and the two providers.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.agent.AgentInfoFragment;
import com.fensanix.mobile.ui.chat.agent.items.menu.option.MenuOptionItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgentInfoFragmentModule_ProvideMenuDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final AgentInfoFragmentModule module;

  private final Provider<AgentInfoFragment> fragmentProvider;

  /**
   * Kept as a Provider and never resolved here, because the delegate itself takes the provider
   * rather than one view model.
   */
  private final Provider<MenuOptionItemViewModel> itemViewModelProvider;

  public AgentInfoFragmentModule_ProvideMenuDelegateFactory(AgentInfoFragmentModule module,
      Provider<AgentInfoFragment> fragmentProvider,
      Provider<MenuOptionItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // Only the fragment is resolved at this point; itemViewModelProvider passes through untouched,
    // so option view models are requested later by the delegate, not while the delegate is being
    // provided.
    return provideMenuDelegate(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static AgentInfoFragmentModule_ProvideMenuDelegateFactory create(
      AgentInfoFragmentModule module, Provider<AgentInfoFragment> fragmentProvider,
      Provider<MenuOptionItemViewModel> itemViewModelProvider) {
    return new AgentInfoFragmentModule_ProvideMenuDelegateFactory(module, fragmentProvider, itemViewModelProvider);
  }

  /**
   * The null check turns a null from provideMenuDelegate into a NullPointerException, so the
   * delegate set never holds null from this contribution.
   */
  public static AdapterDelegate<Long> provideMenuDelegate(AgentInfoFragmentModule instance,
      AgentInfoFragment fragment, Provider<MenuOptionItemViewModel> itemViewModelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMenuDelegate(fragment, itemViewModelProvider));
  }
}
