/*
 * Supplies the menu AdapterDelegate<Long> for the chat info screen by calling
 * ChatInfoFragmentModule.provideMenuDelegate. On each get(), the fragment is fetched from its
 * provider and the MenuOptionItemViewModel provider is handed over intact, so the delegate can
 * obtain an item view model whenever it needs one. The static create method builds the factory
 * from its three parts. The static provideMenuDelegate runs the module call plus the non-null
 * check for callers that already hold a fragment.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.info.ChatInfoFragment;
import com.fensanix.mobile.ui.chat.info.items.menu.option.MenuOptionItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatInfoFragmentModule_ProvideMenuDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final ChatInfoFragmentModule module;

  private final Provider<ChatInfoFragment> fragmentProvider;

  private final Provider<MenuOptionItemViewModel> itemViewModelProvider;

  public ChatInfoFragmentModule_ProvideMenuDelegateFactory(ChatInfoFragmentModule module,
      Provider<ChatInfoFragment> fragmentProvider,
      Provider<MenuOptionItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // Every call goes back to the module, so whether the delegate is shared depends on the module
    // and its bindings, not on this class.
    return provideMenuDelegate(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static ChatInfoFragmentModule_ProvideMenuDelegateFactory create(
      ChatInfoFragmentModule module, Provider<ChatInfoFragment> fragmentProvider,
      Provider<MenuOptionItemViewModel> itemViewModelProvider) {
    return new ChatInfoFragmentModule_ProvideMenuDelegateFactory(module, fragmentProvider, itemViewModelProvider);
  }

  public static AdapterDelegate<Long> provideMenuDelegate(ChatInfoFragmentModule instance,
      ChatInfoFragment fragment, Provider<MenuOptionItemViewModel> itemViewModelProvider) {
    // The result is checked for null before it is returned; a null return raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMenuDelegate(fragment, itemViewModelProvider));
  }
}
