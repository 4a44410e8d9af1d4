/*
 * Produces one AdapterDelegate<MenuItemData> for the menu through
 * MenuFragmentModule.provideDebugItem. It passes in the current MenuFragment and a provider of
 * DebugTestItemViewModel. The fragment is resolved when get runs, but the view-model provider goes
 * through unresolved, so the module decides when and how often view models are made. The result is
 * checked for null before it is returned.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.ui.main.menu.MenuFragment;
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData;
import com.fensanix.mobile.ui.main.menu.adapter.items.debug.test.DebugTestItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuFragmentModule_ProvideDebugItemFactory implements Factory<AdapterDelegate<MenuItemData>> {
  private final MenuFragmentModule module;

  private final Provider<MenuFragment> fragmentProvider;

  /**
   * This provider is passed on as it is, so each request to it may yield a new view model,
   * depending on its scope.
   */
  private final Provider<DebugTestItemViewModel> itemViewModelProvider;

  public MenuFragmentModule_ProvideDebugItemFactory(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider,
      Provider<DebugTestItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<MenuItemData> get() {
    // The fragment is resolved within the menu subcomponent, so the delegate is built for the
    // MenuFragment currently being injected.
    return provideDebugItem(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static MenuFragmentModule_ProvideDebugItemFactory create(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider,
      Provider<DebugTestItemViewModel> itemViewModelProvider) {
    // Nothing is resolved at creation. Each later get builds a separate delegate.
    return new MenuFragmentModule_ProvideDebugItemFactory(module, fragmentProvider, itemViewModelProvider);
  }

  public static AdapterDelegate<MenuItemData> provideDebugItem(MenuFragmentModule instance,
      MenuFragment fragment, Provider<DebugTestItemViewModel> itemViewModelProvider) {
    // A null from provideDebugItem raises NullPointerException here rather than letting a null
    // delegate be returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDebugItem(fragment, itemViewModelProvider));
  }
}
