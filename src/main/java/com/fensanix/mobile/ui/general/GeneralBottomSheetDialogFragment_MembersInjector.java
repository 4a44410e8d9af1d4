/*
 * Injects the android injector and a VM-typed view-model factory into a
 * GeneralBottomSheetDialogFragment. injectMembers draws one value from each stored provider per
 * fragment and writes it through the two static setters. Those setters also serve subclasses:
 * ListSelectorDialog_MembersInjector calls both for a ListSelectorDialog before adding its own
 * adapter provider.
 */
package com.fensanix.mobile.ui.general;

import androidx.lifecycle.ViewModel;

import com.fensanix.mobile.support.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GeneralBottomSheetDialogFragment_MembersInjector<VM extends ViewModel> implements MembersInjector<GeneralBottomSheetDialogFragment<VM>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory<VM>> viewModelFactoryProvider;

  public GeneralBottomSheetDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VM extends ViewModel> MembersInjector<GeneralBottomSheetDialogFragment<VM>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    return new GeneralBottomSheetDialogFragment_MembersInjector<VM>(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GeneralBottomSheetDialogFragment<VM> instance) {
    // Each provider's get runs once per call. Two fragments injected by this object therefore
    // receive whatever each provider returns at that time, whether that is one shared object or
    // separate ones.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <VM extends ViewModel> void injectAndroidInjector(
      GeneralBottomSheetDialogFragment<VM> instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  /**
   * Generic in VM so the compiler ties the factory's type to the fragment's type parameter. The
   * assignment itself does no checking.
   */
  public static <VM extends ViewModel> void injectViewModelFactory(
      GeneralBottomSheetDialogFragment<VM> instance, ViewModelFactory<VM> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
