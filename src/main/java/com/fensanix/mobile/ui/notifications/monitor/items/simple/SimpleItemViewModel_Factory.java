/*
 * Creates the notifications monitor's SimpleItemViewModel, which is distinct from the menu's
 * same-named class. Each get resolves a NotificationsMonitor from the provider and hands it to the
 * constructor.
 */
package com.fensanix.mobile.ui.notifications.monitor.items.simple;

import com.fensanix.mobile.notifications.monitor.NotificationsMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleItemViewModel_Factory implements Factory<SimpleItemViewModel> {
  private final Provider<NotificationsMonitor> notificationsMonitorProvider;

  public SimpleItemViewModel_Factory(
      Provider<NotificationsMonitor> notificationsMonitorProvider) {
    this.notificationsMonitorProvider = notificationsMonitorProvider;
  }

  @Override
  public SimpleItemViewModel get() {
    // Invoked through the provider that SimpleItemDelegate receives, so this may run once per
    // delegate request rather than once overall.
    return newInstance(notificationsMonitorProvider.get());
  }

  public static SimpleItemViewModel_Factory create(
      Provider<NotificationsMonitor> notificationsMonitorProvider) {
    return new SimpleItemViewModel_Factory(notificationsMonitorProvider);
  }

  public static SimpleItemViewModel newInstance(NotificationsMonitor notificationsMonitor) {
    return new SimpleItemViewModel(notificationsMonitor);
  }
}
