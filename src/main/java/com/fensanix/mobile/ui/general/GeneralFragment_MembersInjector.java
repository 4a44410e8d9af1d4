/*
 * Sets the androidInjector and viewModelFactory fields of a GeneralFragment with any view-model
 * type VM. Each call to injectMembers asks both stored providers for a value and hands it to the
 * matching static setter, which assigns the field directly.
 */
package com.fensanix.mobile.ui.general;

import androidx.lifecycle.ViewModel;

import com.fensanix.mobile.support.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GeneralFragment_MembersInjector<VM extends ViewModel> implements MembersInjector<GeneralFragment<VM>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * One provider per injected field. Both must be non-null when injectMembers runs, or its get
   * call throws a NullPointerException.
   */
  private final Provider<ViewModelFactory<VM>> viewModelFactoryProvider;

  public GeneralFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VM extends ViewModel> MembersInjector<GeneralFragment<VM>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    return new GeneralFragment_MembersInjector<VM>(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GeneralFragment<VM> instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <VM extends ViewModel> void injectAndroidInjector(GeneralFragment<VM> instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  /**
   * Public and static so any caller can reuse the field write for a GeneralFragment. The field
   * must be visible from this package.
   */
  public static <VM extends ViewModel> void injectViewModelFactory(GeneralFragment<VM> instance,
      ViewModelFactory<VM> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
