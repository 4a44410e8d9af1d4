/*
 * Dagger factory for SelectionHelper, which takes no dependencies, so a single shared factory
 * serves every key type and each get returns a new helper.
 */
package com.fensanix.mobile.support.helpers;

import dagger.internal.Factory;

public final class SelectionHelper_Factory<KEY> implements Factory<SelectionHelper<KEY>> {
  @Override
  public SelectionHelper<KEY> get() {
    return newInstance();
  }

  public static <KEY> SelectionHelper_Factory<KEY> create() {
    // The raw INSTANCE is handed back as a factory for any KEY; this holds because the factory
    // stores no KEY-typed state, and the holder class creates INSTANCE only on first use.
    return InstanceHolder.INSTANCE;
  }

  public static <KEY> SelectionHelper<KEY> newInstance() {
    return new SelectionHelper<>();
  }

  private static final class InstanceHolder {
    private static final SelectionHelper_Factory INSTANCE = new SelectionHelper_Factory<>();
  }
}
