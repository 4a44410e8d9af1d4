/*
 * Creates NotificationsMonitorViewModel objects. Each get pulls a NotificationsMonitor from the
 * stored provider and passes it to the view model's constructor.
 */
package com.fensanix.mobile.ui.notifications.monitor;

import com.fensanix.mobile.notifications.monitor.NotificationsMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsMonitorViewModel_Factory implements Factory<NotificationsMonitorViewModel> {
  private final Provider<NotificationsMonitor> monitorProvider;

  public NotificationsMonitorViewModel_Factory(Provider<NotificationsMonitor> monitorProvider) {
    this.monitorProvider = monitorProvider;
  }

  @Override
  public NotificationsMonitorViewModel get() {
    // The monitor is fetched on every call, so sharing one monitor across view models relies on
    // the provider's scope.
    return newInstance(monitorProvider.get());
  }

  public static NotificationsMonitorViewModel_Factory create(
      Provider<NotificationsMonitor> monitorProvider) {
    return new NotificationsMonitorViewModel_Factory(monitorProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a monitor instance.
   */
  public static NotificationsMonitorViewModel newInstance(NotificationsMonitor monitor) {
    return new NotificationsMonitorViewModel(monitor);
  }
}
