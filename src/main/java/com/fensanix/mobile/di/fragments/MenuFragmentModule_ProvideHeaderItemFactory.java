/*
 * Builds the menu's header row delegate by passing a fragment and an emoji provider to
 * MenuFragmentModule.provideHeaderItem. Both come freshly resolved from their Providers. Callers
 * either build an instance through create and call get, or call the static provideHeaderItem with
 * ready objects; both paths end in the same module call and null check.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.ui.main.menu.MenuFragment;
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData;
import com.fensanix.status.ui.EmojiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuFragmentModule_ProvideHeaderItemFactory implements Factory<AdapterDelegate<MenuItemData>> {
  private final MenuFragmentModule module;

  private final Provider<MenuFragment> fragmentProvider;

  private final Provider<EmojiProvider> emojiProvider;

  public MenuFragmentModule_ProvideHeaderItemFactory(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider, Provider<EmojiProvider> emojiProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.emojiProvider = emojiProvider;
  }

  /**
   * Each call resolves both providers again and asks the module anew, so this class never caches a
   * delegate.
   */
  @Override
  public AdapterDelegate<MenuItemData> get() {
    return provideHeaderItem(module, fragmentProvider.get(), emojiProvider.get());
  }

  public static MenuFragmentModule_ProvideHeaderItemFactory create(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider, Provider<EmojiProvider> emojiProvider) {
    return new MenuFragmentModule_ProvideHeaderItemFactory(module, fragmentProvider, emojiProvider);
  }

  public static AdapterDelegate<MenuItemData> provideHeaderItem(MenuFragmentModule instance,
      MenuFragment fragment, EmojiProvider emojiProvider) {
    // If the module method returns null, checkNotNullFromProvides throws rather than handing null
    // to the adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderItem(fragment, emojiProvider));
  }
}
