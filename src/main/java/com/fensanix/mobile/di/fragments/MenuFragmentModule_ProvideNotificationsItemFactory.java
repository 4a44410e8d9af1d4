/*
 * Supplies the notifications row delegate for the menu. It resolves a MenuFragment and passes it
 * to MenuFragmentModule.provideNotificationsItem. The create factory method and the static
 * provideNotificationsItem both lead to that same single module call.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.ui.main.menu.MenuFragment;
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuFragmentModule_ProvideNotificationsItemFactory implements Factory<AdapterDelegate<MenuItemData>> {
  private final MenuFragmentModule module;

  private final Provider<MenuFragment> fragmentProvider;

  public MenuFragmentModule_ProvideNotificationsItemFactory(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * This resolves the fragment and calls the module afresh each time, so every call may return a
   * different delegate.
   */
  @Override
  public AdapterDelegate<MenuItemData> get() {
    return provideNotificationsItem(module, fragmentProvider.get());
  }

  public static MenuFragmentModule_ProvideNotificationsItemFactory create(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider) {
    return new MenuFragmentModule_ProvideNotificationsItemFactory(module, fragmentProvider);
  }

  public static AdapterDelegate<MenuItemData> provideNotificationsItem(MenuFragmentModule instance,
      MenuFragment fragment) {
    // checkNotNullFromProvides turns a null module result into an exception at the point of
    // provision.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsItem(fragment));
  }
}
