/*
 * Builds the header row delegate for the agent info list. get() resolves the fragment, and the
 * static helper calls provideHeaderDelegate on the module, then rejects a null result.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.agent.AgentInfoFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgentInfoFragmentModule_ProvideHeaderDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final AgentInfoFragmentModule module;

  private final Provider<AgentInfoFragment> fragmentProvider;

  public AgentInfoFragmentModule_ProvideHeaderDelegateFactory(AgentInfoFragmentModule module,
      Provider<AgentInfoFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // No instance is kept, so every get() yields a new delegate built from the fragment the
    // provider returns at that time.
    return provideHeaderDelegate(module, fragmentProvider.get());
  }

  public static AgentInfoFragmentModule_ProvideHeaderDelegateFactory create(
      AgentInfoFragmentModule module, Provider<AgentInfoFragment> fragmentProvider) {
    return new AgentInfoFragmentModule_ProvideHeaderDelegateFactory(module, fragmentProvider);
  }

  /**
   * Usable without a factory when the module and fragment are already at hand;
   * checkNotNullFromProvides throws NullPointerException if provideHeaderDelegate returns null.
   */
  public static AdapterDelegate<Long> provideHeaderDelegate(AgentInfoFragmentModule instance,
      AgentInfoFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderDelegate(fragment));
  }
}
