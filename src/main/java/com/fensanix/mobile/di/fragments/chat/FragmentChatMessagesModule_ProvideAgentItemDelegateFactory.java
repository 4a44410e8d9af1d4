/*
 * Supplies the agent mention AdapterDelegate<Long> by calling
 * FragmentChatMessagesModule.provideAgentItemDelegate. get() resolves the FragmentChatMessages
 * instance, whose mMentionsViewModel field the module then reads. It passes the AgentItemViewModel
 * provider through unchanged, so the delegate can request item view models when it needs them.
 * create and the static provideAgentItemDelegate both route through the same module method and
 * null check.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.agentapp.app.chat.FragmentChatMessages;
import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.mention.items.agent.AgentItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentChatMessagesModule_ProvideAgentItemDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final FragmentChatMessagesModule module;

  private final Provider<FragmentChatMessages> fragmentProvider;

  private final Provider<AgentItemViewModel> itemViewModelProvider;

  public FragmentChatMessagesModule_ProvideAgentItemDelegateFactory(
      FragmentChatMessagesModule module, Provider<FragmentChatMessages> fragmentProvider,
      Provider<AgentItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // Each call makes a new AgentItemDelegate, since the module uses new and this factory stores
    // nothing.
    return provideAgentItemDelegate(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static FragmentChatMessagesModule_ProvideAgentItemDelegateFactory create(
      FragmentChatMessagesModule module, Provider<FragmentChatMessages> fragmentProvider,
      Provider<AgentItemViewModel> itemViewModelProvider) {
    return new FragmentChatMessagesModule_ProvideAgentItemDelegateFactory(module, fragmentProvider, itemViewModelProvider);
  }

  public static AdapterDelegate<Long> provideAgentItemDelegate(FragmentChatMessagesModule instance,
      FragmentChatMessages fragment, Provider<AgentItemViewModel> itemViewModelProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // contributed set never holds a null delegate from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideAgentItemDelegate(fragment, itemViewModelProvider));
  }
}
