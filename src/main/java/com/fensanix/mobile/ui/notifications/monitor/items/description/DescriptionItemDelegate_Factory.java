/*
 * Produces DescriptionItemDelegate instances, a new delegate per get call, with no constructor
 * dependencies.
 */
package com.fensanix.mobile.ui.notifications.monitor.items.description;

import dagger.internal.Factory;

public final class DescriptionItemDelegate_Factory implements Factory<DescriptionItemDelegate> {
  @Override
  public DescriptionItemDelegate get() {
    return newInstance();
  }

  public static DescriptionItemDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DescriptionItemDelegate newInstance() {
    return new DescriptionItemDelegate();
  }

  /**
   * The holder idiom lets the JVM's class initialisation create the single factory instance on
   * first use.
   */
  private static final class InstanceHolder {
    private static final DescriptionItemDelegate_Factory INSTANCE = new DescriptionItemDelegate_Factory();
  }
}
