/*
 * Hands out ListSelectorViewModel objects that need no dependencies: create always returns one
 * shared factory, while each get call builds a new view model.
 */
package com.fensanix.mobile.ui.dialogs.select;

import dagger.internal.Factory;

public final class ListSelectorViewModel_Factory implements Factory<ListSelectorViewModel> {
  @Override
  public ListSelectorViewModel get() {
    return newInstance();
  }

  public static ListSelectorViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ListSelectorViewModel newInstance() {
    return new ListSelectorViewModel();
  }

  /**
   * The shared factory is built the first time this holder class is initialized, which the JVM
   * does once.
   */
  private static final class InstanceHolder {
    private static final ListSelectorViewModel_Factory INSTANCE = new ListSelectorViewModel_Factory();
  }
}
