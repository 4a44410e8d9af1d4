/*
 * Builds the email row delegate for the agent info list. get() resolves the fragment from its
 * provider and hands it, with the module, to the static helper, which calls provideEmailDelegate
 * and rejects a null result.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.agent.AgentInfoFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgentInfoFragmentModule_ProvideEmailDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final AgentInfoFragmentModule module;

  private final Provider<AgentInfoFragment> fragmentProvider;

  public AgentInfoFragmentModule_ProvideEmailDelegateFactory(AgentInfoFragmentModule module,
      Provider<AgentInfoFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // The fragment is resolved on each call, so the delegate is built against whatever fragment
    // the provider returns at that moment.
    return provideEmailDelegate(module, fragmentProvider.get());
  }

  public static AgentInfoFragmentModule_ProvideEmailDelegateFactory create(
      AgentInfoFragmentModule module, Provider<AgentInfoFragment> fragmentProvider) {
    return new AgentInfoFragmentModule_ProvideEmailDelegateFactory(module, fragmentProvider);
  }

  /**
   * Being static, it can build the delegate from a fragment already in hand without a factory
   * instance; a null result throws NullPointerException instead of entering the set.
   */
  public static AdapterDelegate<Long> provideEmailDelegate(AgentInfoFragmentModule instance,
      AgentInfoFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideEmailDelegate(fragment));
  }
}
