/*
 * Maps EditTaskActivity to the Factory of a subcomponent that installs EditTaskActivityModule, so
 * that activity can be injected.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.ui.tasks.edit.EditTaskActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The module name doubles Activity, while the subcomponent is named EditTaskActivitySubcomponent
 * after the class.
 */
@dagger.Module(subcomponents = ActivitiesModule_ProvideEditTaskActivityActivity.EditTaskActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideEditTaskActivityActivity {
  private ActivitiesModule_ProvideEditTaskActivityActivity() {}

  @Binds
  @IntoMap
  @ClassKey(EditTaskActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditTaskActivitySubcomponent.Factory builder);

  /**
   * Each injection gets a new subcomponent instance created from the activity.
   */
  @Subcomponent(modules = EditTaskActivityModule.class)
  public interface EditTaskActivitySubcomponent extends AndroidInjector<EditTaskActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditTaskActivity> {}
  }
}
