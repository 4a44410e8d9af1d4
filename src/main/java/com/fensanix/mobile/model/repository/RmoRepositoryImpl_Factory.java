/*
 * Makes dependency-free RmoRepositoryImpl objects for Dagger.
 */
package com.fensanix.mobile.model.repository;

import dagger.internal.Factory;

public final class RmoRepositoryImpl_Factory implements Factory<RmoRepositoryImpl> {
  @Override
  public RmoRepositoryImpl get() {
    return newInstance();
  }

  public static RmoRepositoryImpl_Factory create() {
    // Returns the one factory that InstanceHolder creates on first access. Each get() on it still
    // builds a new RmoRepositoryImpl.
    return InstanceHolder.INSTANCE;
  }

  public static RmoRepositoryImpl newInstance() {
    return new RmoRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final RmoRepositoryImpl_Factory INSTANCE = new RmoRepositoryImpl_Factory();
  }
}
