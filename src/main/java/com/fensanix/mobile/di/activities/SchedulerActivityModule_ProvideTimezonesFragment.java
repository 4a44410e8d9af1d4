/*
 * Backs the TimezonesFragment entry of SchedulerActivityModule: TimezonesFragment.class keys the
 * injector map entry for a subcomponent Factory, and that subcomponent uses
 * TimezonesFragmentModule to inject the fragment.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.TimezonesFragmentModule;
import com.fensanix.mobile.ui.scheduler.timezones.TimezonesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = com.fensanix.mobile.di.activities.SchedulerActivityModule_ProvideTimezonesFragment.TimezonesFragmentSubcomponent.class)
public abstract class SchedulerActivityModule_ProvideTimezonesFragment {
  private SchedulerActivityModule_ProvideTimezonesFragment() {}

  /**
   * Only TimezonesFragment.class leads to this factory. A subclass of the fragment would need an
   * entry under its own class key.
   */
  @Binds
  @IntoMap
  @ClassKey(TimezonesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TimezonesFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = TimezonesFragmentModule.class)
  public interface TimezonesFragmentSubcomponent extends AndroidInjector<TimezonesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimezonesFragment> {}
  }
}
