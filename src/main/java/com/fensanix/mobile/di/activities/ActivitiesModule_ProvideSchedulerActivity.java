/*
 * Binds SchedulerActivity's injector: the class key leads to a Factory whose subcomponent installs
 * SchedulerActivityModule on top of the app graph.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.ui.scheduler.SchedulerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideSchedulerActivity.SchedulerActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideSchedulerActivity {
  private ActivitiesModule_ProvideSchedulerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SchedulerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SchedulerActivitySubcomponent.Factory builder);

  /**
   * Singleton bindings from the app component stay shared here, while SchedulerActivityModule's
   * bindings are resolved within this subcomponent.
   */
  @Subcomponent(modules = SchedulerActivityModule.class)
  public interface SchedulerActivitySubcomponent extends AndroidInjector<SchedulerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SchedulerActivity> {}
  }
}
