/*
 * Populates the two injected fields of a DataBindingFragment for any binding type B and view-model
 * type VM. Both providers are fixed at construction. injectMembers resolves each one per fragment
 * and passes the results to the matching static setter, first the android injector, then the
 * view-model factory.
 */
package com.fensanix.mobile.ui.general;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.fensanix.mobile.support.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DataBindingFragment_MembersInjector<B extends ViewDataBinding,VM extends ViewModel> implements MembersInjector<DataBindingFragment<B, VM>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Typed by VM so that the factory handed over matches the fragment's own view-model type at
   * compile time.
   */
  private final Provider<ViewModelFactory<VM>> viewModelFactoryProvider;

  public DataBindingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <B extends ViewDataBinding, VM extends ViewModel> MembersInjector<DataBindingFragment<B, VM>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider) {
    return new DataBindingFragment_MembersInjector<B, VM>(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DataBindingFragment<B, VM> instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <B extends ViewDataBinding, VM extends ViewModel> void injectAndroidInjector(
      DataBindingFragment<B, VM> instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  /**
   * Like injectAndroidInjector, this writes straight into the field with no checks. Callers that
   * already hold a ViewModelFactory can use it without a provider.
   */
  public static <B extends ViewDataBinding, VM extends ViewModel> void injectViewModelFactory(
      DataBindingFragment<B, VM> instance, ViewModelFactory<VM> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
