/*
 * Builds the license row delegate for the menu through MenuFragmentModule.provideLicenseItem. Only
 * the fragment is resolved at get time. The view-model Provider is passed on as it is, so the
 * module method decides when, and how often, a LicenseItemViewModel is obtained. The static create
 * and provideLicenseItem methods give a second entry point that ends in the same module call.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.ui.main.menu.MenuFragment;
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData;
import com.fensanix.mobile.ui.main.menu.adapter.items.debug.license.LicenseItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuFragmentModule_ProvideLicenseItemFactory implements Factory<AdapterDelegate<MenuItemData>> {
  private final MenuFragmentModule module;

  private final Provider<MenuFragment> fragmentProvider;

  /**
   * This is kept as a Provider rather than a resolved view model, because the module method takes
   * the Provider itself.
   */
  private final Provider<LicenseItemViewModel> itemViewModelProvider;

  public MenuFragmentModule_ProvideLicenseItemFactory(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider,
      Provider<LicenseItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<MenuItemData> get() {
    // The fragment is fetched now, but itemViewModelProvider is forwarded unresolved. A fresh
    // delegate comes back on every call.
    return provideLicenseItem(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static MenuFragmentModule_ProvideLicenseItemFactory create(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider,
      Provider<LicenseItemViewModel> itemViewModelProvider) {
    return new MenuFragmentModule_ProvideLicenseItemFactory(module, fragmentProvider, itemViewModelProvider);
  }

  public static AdapterDelegate<MenuItemData> provideLicenseItem(MenuFragmentModule instance,
      MenuFragment fragment, Provider<LicenseItemViewModel> itemViewModelProvider) {
    // A null result from the module makes checkNotNullFromProvides throw at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideLicenseItem(fragment, itemViewModelProvider));
  }
}
