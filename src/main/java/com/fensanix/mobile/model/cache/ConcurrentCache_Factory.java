/*
 * Supplies ConcurrentCache instances for dependency injection: get() and newInstance() build a
 * fresh empty cache on every call, while create() returns one shared factory.
 */
package com.fensanix.mobile.model.cache;

import dagger.internal.Factory;

public final class ConcurrentCache_Factory<K, V extends Comparable<V>> implements Factory<ConcurrentCache<K, V>> {
  @Override
  public ConcurrentCache<K, V> get() {
    return newInstance();
  }

  public static <K, V extends Comparable<V>> ConcurrentCache_Factory<K, V> create() {
    return InstanceHolder.INSTANCE;
  }

  public static <K, V extends Comparable<V>> ConcurrentCache<K, V> newInstance() {
    return new ConcurrentCache<>();
  }

  /**
   * Loaded only on the first create() call, so the shared factory is built lazily; its raw type
   * lets one instance serve any K and V.
   */
  private static final class InstanceHolder {
    private static final ConcurrentCache_Factory INSTANCE = new ConcurrentCache_Factory();
  }
}
