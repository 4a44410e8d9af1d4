/*
 * Supplies MemoryCache instances for dependency injection: get() and newInstance() create a fresh
 * cache per call, and create() returns one lazily built factory shared across every K and V
 * through the raw-typed holder.
 */
package com.fensanix.mobile.model.cache;

import dagger.internal.Factory;

public final class MemoryCache_Factory<K, V> implements Factory<MemoryCache<K, V>> {
  @Override
  public MemoryCache<K, V> get() {
    return newInstance();
  }

  public static <K, V> MemoryCache_Factory<K, V> create() {
    return InstanceHolder.INSTANCE;
  }

  public static <K, V> MemoryCache<K, V> newInstance() {
    return new MemoryCache<>();
  }

  private static final class InstanceHolder {
    private static final MemoryCache_Factory INSTANCE = new MemoryCache_Factory();
  }
}
