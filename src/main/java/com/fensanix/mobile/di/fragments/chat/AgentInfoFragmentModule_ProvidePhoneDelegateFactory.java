package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.agent.AgentInfoFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the phone delegate to the set. The fragment is fetched on every get(), so the delegate
 * is tied to the view lifecycle current at that call.
 */
public final class AgentInfoFragmentModule_ProvidePhoneDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final AgentInfoFragmentModule module;

  private final Provider<AgentInfoFragment> fragmentProvider;

  public AgentInfoFragmentModule_ProvidePhoneDelegateFactory(AgentInfoFragmentModule module,
      Provider<AgentInfoFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    return providePhoneDelegate(module, fragmentProvider.get());
  }

  public static AgentInfoFragmentModule_ProvidePhoneDelegateFactory create(
      AgentInfoFragmentModule module, Provider<AgentInfoFragment> fragmentProvider) {
    return new AgentInfoFragmentModule_ProvidePhoneDelegateFactory(module, fragmentProvider);
  }

  /**
   * A null return from the module method fails here with NullPointerException.
   */
  public static AdapterDelegate<Long> providePhoneDelegate(AgentInfoFragmentModule instance,
      AgentInfoFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.providePhoneDelegate(fragment));
  }
}
