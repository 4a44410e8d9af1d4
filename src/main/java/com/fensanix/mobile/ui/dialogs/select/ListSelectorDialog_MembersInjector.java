/*
 * Fills the dependency fields of an already created ListSelectorDialog. The three providers are
 * fixed once, by the constructor or create, and injectMembers can then run for any number of
 * dialogs. For each dialog it resolves the android injector and the view-model factory on the spot
 * and writes them through the static setters of GeneralBottomSheetDialogFragment_MembersInjector.
 * It then stores the adapter provider itself, unresolved.
 */
package com.fensanix.mobile.ui.dialogs.select;

import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated;
import com.fensanix.mobile.support.viewmodel.ViewModelFactory;
import com.fensanix.mobile.ui.general.GeneralBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ListSelectorDialog_MembersInjector implements MembersInjector<ListSelectorDialog> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory<ListSelectorViewModel>> viewModelFactoryProvider;

  /**
   * Kept as a Provider and handed to the dialog as is. This injector never calls get() on it, so
   * the dialog decides when, and how often, an adapter is obtained.
   */
  private final Provider<SimpleAdapterDeprecated<ListSelectorItemData>> adapterProvider;

  public ListSelectorDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<ListSelectorViewModel>> viewModelFactoryProvider,
      Provider<SimpleAdapterDeprecated<ListSelectorItemData>> adapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ListSelectorDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<ListSelectorViewModel>> viewModelFactoryProvider,
      Provider<SimpleAdapterDeprecated<ListSelectorItemData>> adapterProvider) {
    return new ListSelectorDialog_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ListSelectorDialog instance) {
    GeneralBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    GeneralBottomSheetDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapterProvider(instance, adapterProvider);
  }

  /**
   * Static so it can be called without an injector object. It assigns the field directly, so
   * adapterProvider in ListSelectorDialog must be visible from this package.
   */
  public static void injectAdapterProvider(ListSelectorDialog instance,
      Provider<SimpleAdapterDeprecated<ListSelectorItemData>> adapterProvider) {
    instance.adapterProvider = adapterProvider;
  }
}
