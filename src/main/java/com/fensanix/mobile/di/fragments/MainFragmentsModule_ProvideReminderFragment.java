/*
 * Registers an injector for TasksFragment, despite the Reminder in the class name. The
 * subcomponent uses TasksFragmentModule, and its Factory is keyed in the map by
 * TasksFragment.class.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.ui.tasks.TasksFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainFragmentsModule_ProvideReminderFragment.TasksFragmentSubcomponent.class
)
public abstract class MainFragmentsModule_ProvideReminderFragment {
  private MainFragmentsModule_ProvideReminderFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TasksFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TasksFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = TasksFragmentModule.class)
  public interface TasksFragmentSubcomponent extends AndroidInjector<TasksFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TasksFragment> {}
  }
}
