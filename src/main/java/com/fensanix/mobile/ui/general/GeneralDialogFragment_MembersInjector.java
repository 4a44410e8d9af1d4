/*
 * Supplies a GeneralDialogFragment with its android injector and its view-model factory. The
 * constructor or create records the two providers. After that, each injectMembers call resolves
 * both for the one fragment given and stores the results in its fields through the static setters,
 * android injector first.
 */
package com.fensanix.mobile.ui.general;

import androidx.lifecycle.ViewModel;

import com.fensanix.mobile.support.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GeneralDialogFragment_MembersInjector<VM extends ViewModel> implements MembersInjector<GeneralDialogFragment<VM>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Held as a Provider rather than a ready factory, so nothing is resolved until injectMembers
   * runs.
   */
  private final Provider<ViewModelFactory<VM>> viewModelFactoryProvider;

  public GeneralDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VM extends ViewModel> MembersInjector<GeneralDialogFragment<VM>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    return new GeneralDialogFragment_MembersInjector<VM>(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GeneralDialogFragment<VM> instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <VM extends ViewModel> void injectAndroidInjector(
      GeneralDialogFragment<VM> instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  /**
   * Plain assignment with no null check: the fragment keeps a reference to the very factory object
   * passed in.
   */
  public static <VM extends ViewModel> void injectViewModelFactory(
      GeneralDialogFragment<VM> instance, ViewModelFactory<VM> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
