/*
 * Backs the SchedulerFragment entry of SchedulerActivityModule: SchedulerFragment.class keys a map
 * entry whose value is the Factory of a subcomponent using SchedulerFragmentModule, and that
 * subcomponent performs the fragment's member injection.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.SchedulerFragmentModule;
import com.fensanix.mobile.ui.scheduler.SchedulerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = com.fensanix.mobile.di.activities.SchedulerActivityModule_ProvideSchedulerFragment.SchedulerFragmentSubcomponent.class)
public abstract class SchedulerActivityModule_ProvideSchedulerFragment {
  private SchedulerActivityModule_ProvideSchedulerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SchedulerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SchedulerFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent is an AndroidInjector of SchedulerFragment, so each injection creates one
   * subcomponent for that fragment instance.
   */
  @Subcomponent(modules = SchedulerFragmentModule.class)
  public interface SchedulerFragmentSubcomponent extends AndroidInjector<SchedulerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SchedulerFragment> {}
  }
}
