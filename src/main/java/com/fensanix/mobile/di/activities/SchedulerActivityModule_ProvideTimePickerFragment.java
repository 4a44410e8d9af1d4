/*
 * Backs the TimePickerFragment entry of SchedulerActivityModule: TimePickerFragment.class maps to
 * the Factory of a subcomponent assembled from TimePickerFragmentModule, which then injects that
 * fragment.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.TimePickerFragmentModule;
import com.fensanix.mobile.ui.scheduler.picker.TimePickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here makes it a child of whichever component installs this module, so
 * TimePickerFragmentModule can draw on that parent's bindings.
 */
@dagger.Module(subcomponents = com.fensanix.mobile.di.activities.SchedulerActivityModule_ProvideTimePickerFragment.TimePickerFragmentSubcomponent.class)
public abstract class SchedulerActivityModule_ProvideTimePickerFragment {
  private SchedulerActivityModule_ProvideTimePickerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TimePickerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TimePickerFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = TimePickerFragmentModule.class)
  public interface TimePickerFragmentSubcomponent extends AndroidInjector<TimePickerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimePickerFragment> {}
  }
}
