/*
 * Backs the TasksFragment injector of TasksActivityModule: the fragment class maps to the Factory
 * of TasksFragmentSubcomponent, which uses TasksFragmentModule to inject the fragment.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.TasksFragmentModule;
import com.fensanix.mobile.ui.tasks.TasksFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = com.fensanix.mobile.di.activities.TasksActivityModule_ProvideReminderFragment.TasksFragmentSubcomponent.class)
public abstract class TasksActivityModule_ProvideReminderFragment {
  private TasksActivityModule_ProvideReminderFragment() {}

  /**
   * The key is TasksFragment.class, which matches the subcomponent's type parameter, so a lookup
   * by that fragment's class lands on this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(TasksFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TasksFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = TasksFragmentModule.class)
  public interface TasksFragmentSubcomponent extends AndroidInjector<TasksFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TasksFragment> {}
  }
}
