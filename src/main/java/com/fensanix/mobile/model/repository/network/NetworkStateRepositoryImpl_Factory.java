/*
 * Supplies NetworkStateRepositoryImpl, which needs no dependencies, so create() hands out one
 * shared factory while each get() still constructs a new repository.
 */
package com.fensanix.mobile.model.repository.network;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class NetworkStateRepositoryImpl_Factory implements Factory<NetworkStateRepositoryImpl> {
  @Override
  public NetworkStateRepositoryImpl get() {
    return newInstance();
  }

  public static NetworkStateRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkStateRepositoryImpl newInstance() {
    return new NetworkStateRepositoryImpl();
  }

  /**
   * The JVM initializes this holder class only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final NetworkStateRepositoryImpl_Factory INSTANCE = new NetworkStateRepositoryImpl_Factory();
  }
}
