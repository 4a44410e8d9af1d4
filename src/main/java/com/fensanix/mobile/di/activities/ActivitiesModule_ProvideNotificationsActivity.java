/*
 * Wires injection for NotificationsMonitorActivity; the module's name follows the method
 * provideNotificationsActivity, while the key, subcomponent and NotificationsMonitorActivityModule
 * all use the class name.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.ui.notifications.monitor.NotificationsMonitorActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideNotificationsActivity.NotificationsMonitorActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideNotificationsActivity {
  private ActivitiesModule_ProvideNotificationsActivity() {}

  /**
   * Injection looks up this factory by NotificationsMonitorActivity.class, so the module name has
   * no effect on which activity is matched.
   */
  @Binds
  @IntoMap
  @ClassKey(NotificationsMonitorActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationsMonitorActivitySubcomponent.Factory builder);

  @Subcomponent(modules = NotificationsMonitorActivityModule.class)
  public interface NotificationsMonitorActivitySubcomponent extends AndroidInjector<NotificationsMonitorActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationsMonitorActivity> {}
  }
}
