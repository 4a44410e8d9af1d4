/*
 * Supplies DebugTestItemViewModel instances for Dagger. Each get call builds a new one with no
 * dependencies.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.debug.test;

import dagger.internal.Factory;

public final class DebugTestItemViewModel_Factory implements Factory<DebugTestItemViewModel> {
  @Override
  public DebugTestItemViewModel get() {
    return newInstance();
  }

  public static DebugTestItemViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DebugTestItemViewModel newInstance() {
    return new DebugTestItemViewModel();
  }

  /**
   * The holder class loads only on the first create call, so the one shared stateless factory is
   * built lazily with no locking code.
   */
  private static final class InstanceHolder {
    private static final DebugTestItemViewModel_Factory INSTANCE = new DebugTestItemViewModel_Factory();
  }
}
