/*
 * Supplies SimpleItemViewModel instances for the menu adapter. Each call builds a new one from a
 * no-argument constructor.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.simple;

import dagger.internal.Factory;

public final class SimpleItemViewModel_Factory implements Factory<SimpleItemViewModel> {
  @Override
  public SimpleItemViewModel get() {
    return newInstance();
  }

  public static SimpleItemViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SimpleItemViewModel newInstance() {
    return new SimpleItemViewModel();
  }

  /**
   * A lazily initialised holder, so every create call returns the same stateless factory.
   */
  private static final class InstanceHolder {
    private static final SimpleItemViewModel_Factory INSTANCE = new SimpleItemViewModel_Factory();
  }
}
