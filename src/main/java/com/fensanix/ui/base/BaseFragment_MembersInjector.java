/*
 * Fills a BaseFragment's viewModelFactory and androidInjector fields from two providers when
 * injectMembers runs, fetching a fresh value from each on every call. The binding and view-model
 * type parameters only make sure, at compile time, that the factory's VM matches the fragment's.
 * They play no part at run time.
 */
package com.fensanix.ui.base;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.fensanix.core.vm.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<VB extends ViewBinding, VM extends ViewModel> implements MembersInjector<BaseFragment<VB, VM>> {
  private final Provider<ViewModelFactory<VM>> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseFragment_MembersInjector(Provider<ViewModelFactory<VM>> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static <VB extends ViewBinding, VM extends ViewModel> MembersInjector<BaseFragment<VB, VM>> create(
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BaseFragment_MembersInjector<VB, VM>(viewModelFactoryProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VB, VM> instance) {
    // The view-model factory is assigned before the Android injector. Neither setter reads the
    // other field, so this order has no effect within this method.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Both setters write straight into package-visible fields of the instance and perform no null
   * check, so a null from a provider is stored unchanged.
   */
  public static <VB extends ViewBinding, VM extends ViewModel> void injectViewModelFactory(
      BaseFragment<VB, VM> instance, ViewModelFactory<VM> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static <VB extends ViewBinding, VM extends ViewModel> void injectAndroidInjector(
      BaseFragment<VB, VM> instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
