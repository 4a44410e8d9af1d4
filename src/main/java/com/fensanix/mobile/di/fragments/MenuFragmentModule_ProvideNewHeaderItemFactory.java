/*
 * Supplies the new-style header row delegate for the menu. It resolves a MenuFragment from its
 * Provider and passes it to MenuFragmentModule.provideNewHeaderItem. Instances come from create;
 * the static provideNewHeaderItem serves callers that already hold the module and fragment.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.ui.main.menu.MenuFragment;
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuFragmentModule_ProvideNewHeaderItemFactory implements Factory<AdapterDelegate<MenuItemData>> {
  private final MenuFragmentModule module;

  private final Provider<MenuFragment> fragmentProvider;

  public MenuFragmentModule_ProvideNewHeaderItemFactory(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * The fragment is resolved again on each call, and no delegate is kept, so repeated calls ask
   * the module again.
   */
  @Override
  public AdapterDelegate<MenuItemData> get() {
    return provideNewHeaderItem(module, fragmentProvider.get());
  }

  public static MenuFragmentModule_ProvideNewHeaderItemFactory create(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider) {
    return new MenuFragmentModule_ProvideNewHeaderItemFactory(module, fragmentProvider);
  }

  public static AdapterDelegate<MenuItemData> provideNewHeaderItem(MenuFragmentModule instance,
      MenuFragment fragment) {
    // A null from the module method throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNewHeaderItem(fragment));
  }
}
