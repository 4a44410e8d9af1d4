/*
 * Supplies a MenuAdapter by resolving the set of AdapterDelegate<MenuItemData> bindings and
 * passing it to MenuFragmentModule.provideAdapter. An instance's get and the static provideAdapter
 * give the same result, one with a factory and one without.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.ui.main.menu.adapter.MenuAdapter;
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class MenuFragmentModule_ProvideAdapterFactory implements Factory<MenuAdapter> {
  private final MenuFragmentModule module;

  /**
   * The whole set is resolved again on each get. Its contents are whatever delegates have been
   * contributed to that set binding.
   */
  private final Provider<Set<AdapterDelegate<MenuItemData>>> delegatesProvider;

  public MenuFragmentModule_ProvideAdapterFactory(MenuFragmentModule module,
      Provider<Set<AdapterDelegate<MenuItemData>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public MenuAdapter get() {
    return provideAdapter(module, delegatesProvider.get());
  }

  public static MenuFragmentModule_ProvideAdapterFactory create(MenuFragmentModule module,
      Provider<Set<AdapterDelegate<MenuItemData>>> delegatesProvider) {
    // Only stores the module and the provider; the set is not read until get is called.
    return new MenuFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static MenuAdapter provideAdapter(MenuFragmentModule instance,
      Set<AdapterDelegate<MenuItemData>> delegates) {
    // Rejects a null MenuAdapter from the module with NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
