/*
 * Dagger factory for ViewModelFactory. It keeps the Provider of T, and each get() builds a new
 * ViewModelFactory around that provider. create wraps a provider in this factory, while
 * newInstance builds the ViewModelFactory directly without the wrapper.
 */
package com.fensanix.mobile.support.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory_Factory<T extends ViewModel> implements Factory<ViewModelFactory<T>> {
  private final Provider<T> viewModelProvider;

  public ViewModelFactory_Factory(Provider<T> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelFactory<T> get() {
    return newInstance(viewModelProvider);
  }

  public static <T extends ViewModel> ViewModelFactory_Factory<T> create(
      Provider<T> viewModelProvider) {
    return new ViewModelFactory_Factory<>(viewModelProvider);
  }

  public static <T extends ViewModel> ViewModelFactory<T> newInstance(
      Provider<T> viewModelProvider) {
    return new ViewModelFactory<>(viewModelProvider);
  }
}
