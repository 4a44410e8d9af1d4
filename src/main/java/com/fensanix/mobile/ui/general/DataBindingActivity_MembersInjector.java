/*
 * Sets the androidInjector field of a DataBindingActivity, whatever its binding type T. The
 * provider is stored once, and its get is called anew for every activity passed to injectMembers,
 * so each activity receives whatever the provider yields at that moment.
 */
package com.fensanix.mobile.ui.general;

import androidx.databinding.ViewDataBinding;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DataBindingActivity_MembersInjector<T extends ViewDataBinding> implements MembersInjector<DataBindingActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public DataBindingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static <T extends ViewDataBinding> MembersInjector<DataBindingActivity<T>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new DataBindingActivity_MembersInjector<T>(androidInjectorProvider);
  }

  @Override
  public void injectMembers(DataBindingActivity<T> instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Static and generic so callers can set the field on any DataBindingActivity without building an
   * injector. Nothing is checked, so a null argument is stored as null.
   */
  public static <T extends ViewDataBinding> void injectAndroidInjector(
      DataBindingActivity<T> instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
