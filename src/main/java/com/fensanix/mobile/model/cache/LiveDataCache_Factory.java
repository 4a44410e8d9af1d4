/*
 * Builds LiveDataCache instances for dependency injection, handing each one a producer function
 * that yields the MutableLiveData subtype LD. The factory keeps a Provider, so create() returns a
 * new factory each time instead of a shared holder instance like the parameterless cache
 * factories.
 */
package com.fensanix.mobile.model.cache;

import androidx.lifecycle.MutableLiveData;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class LiveDataCache_Factory<K, LD extends MutableLiveData<T>, T> implements Factory<LiveDataCache<K, LD, T>> {
  private final Provider<Function0<? extends LD>> producerProvider;

  public LiveDataCache_Factory(Provider<Function0<? extends LD>> producerProvider) {
    this.producerProvider = producerProvider;
  }

  @Override
  public LiveDataCache<K, LD, T> get() {
    // The provider is queried on every get(), so each new cache receives whatever producer the
    // provider supplies at that moment.
    return newInstance(producerProvider.get());
  }

  public static <K, LD extends MutableLiveData<T>, T> LiveDataCache_Factory<K, LD, T> create(
      Provider<Function0<? extends LD>> producerProvider) {
    return new LiveDataCache_Factory<>(producerProvider);
  }

  public static <K, LD extends MutableLiveData<T>, T> LiveDataCache<K, LD, T> newInstance(
      Function0<? extends LD> producer) {
    return new LiveDataCache<>(producer);
  }
}
