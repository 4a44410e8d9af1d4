/*
 * Builds the simple row delegate for the menu through MenuFragmentModule.provideSimpleItem. It
 * resolves the fragment on each get, but hands over the SimpleItemViewModel Provider itself, so
 * the module method controls when and how many view models are created. Static create and
 * provideSimpleItem offer the same path to callers that already hold the dependencies.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.ui.main.menu.MenuFragment;
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData;
import com.fensanix.mobile.ui.main.menu.adapter.items.simple.SimpleItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuFragmentModule_ProvideSimpleItemFactory implements Factory<AdapterDelegate<MenuItemData>> {
  private final MenuFragmentModule module;

  private final Provider<MenuFragment> fragmentProvider;

  /**
   * This is stored and forwarded as a Provider because the module method's parameter is a
   * Provider, not a view model.
   */
  private final Provider<SimpleItemViewModel> itemViewModelProvider;

  public MenuFragmentModule_ProvideSimpleItemFactory(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider,
      Provider<SimpleItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<MenuItemData> get() {
    // Only fragmentProvider is resolved here; itemViewModelProvider goes through untouched.
    return provideSimpleItem(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static MenuFragmentModule_ProvideSimpleItemFactory create(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider,
      Provider<SimpleItemViewModel> itemViewModelProvider) {
    return new MenuFragmentModule_ProvideSimpleItemFactory(module, fragmentProvider, itemViewModelProvider);
  }

  public static AdapterDelegate<MenuItemData> provideSimpleItem(MenuFragmentModule instance,
      MenuFragment fragment, Provider<SimpleItemViewModel> itemViewModelProvider) {
    // A null delegate from the module causes checkNotNullFromProvides to throw.
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleItem(fragment, itemViewModelProvider));
  }
}
