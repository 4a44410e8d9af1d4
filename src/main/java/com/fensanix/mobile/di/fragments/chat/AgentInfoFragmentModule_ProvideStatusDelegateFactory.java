/*
 * Builds the status row delegate for the agent info list from the fragment and an EmojiProvider.
 * Both are resolved on each get() and handed with the module to the static helper. The helper
 * calls provideStatusDelegate and rejects a null result.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.agent.AgentInfoFragment;
import com.fensanix.status.ui.EmojiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgentInfoFragmentModule_ProvideStatusDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final AgentInfoFragmentModule module;

  private final Provider<AgentInfoFragment> fragmentProvider;

  /**
   * Unlike the menu factory's view model provider, this one is resolved to a single EmojiProvider
   * before the delegate is built.
   */
  private final Provider<EmojiProvider> emojiProvider;

  public AgentInfoFragmentModule_ProvideStatusDelegateFactory(AgentInfoFragmentModule module,
      Provider<AgentInfoFragment> fragmentProvider, Provider<EmojiProvider> emojiProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.emojiProvider = emojiProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // Both providers are read on every call, so each new delegate gets whatever fragment and
    // EmojiProvider the graph yields at that moment.
    return provideStatusDelegate(module, fragmentProvider.get(), emojiProvider.get());
  }

  public static AgentInfoFragmentModule_ProvideStatusDelegateFactory create(
      AgentInfoFragmentModule module, Provider<AgentInfoFragment> fragmentProvider,
      Provider<EmojiProvider> emojiProvider) {
    return new AgentInfoFragmentModule_ProvideStatusDelegateFactory(module, fragmentProvider, emojiProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if provideStatusDelegate returns null, so
   * no null reaches the delegate set.
   */
  public static AdapterDelegate<Long> provideStatusDelegate(AgentInfoFragmentModule instance,
      AgentInfoFragment fragment, EmojiProvider emojiProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStatusDelegate(fragment, emojiProvider));
  }
}
