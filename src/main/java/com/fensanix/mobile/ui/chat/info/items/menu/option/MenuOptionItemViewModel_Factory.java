/*
 * Provides MenuOptionItemViewModel objects, which need no dependencies, so one shared factory
 * serves every request.
 */
package com.fensanix.mobile.ui.chat.info.items.menu.option;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuOptionItemViewModel_Factory implements Factory<MenuOptionItemViewModel> {
  @Override
  public MenuOptionItemViewModel get() {
    return newInstance();
  }

  public static MenuOptionItemViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuOptionItemViewModel newInstance() {
    return new MenuOptionItemViewModel();
  }

  // The holder class defers creating the shared factory until create() first touches INSTANCE,
  // relying on JVM class initialization for one-time, thread-safe setup.
  private static final class InstanceHolder {
    private static final MenuOptionItemViewModel_Factory INSTANCE = new MenuOptionItemViewModel_Factory();
  }
}
