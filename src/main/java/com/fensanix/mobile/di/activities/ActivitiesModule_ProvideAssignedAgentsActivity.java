/*
 * Wires injection for AssignedAgentsActivity through a subcomponent built with
 * AssignedAgentsActivityModule, reached through the Factory bound under the activity's class.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideAssignedAgentsActivity.AssignedAgentsActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideAssignedAgentsActivity {
  private ActivitiesModule_ProvideAssignedAgentsActivity() {}

  /**
   * The key is the exact class, so a subclass of AssignedAgentsActivity finds no factory here and
   * needs its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(AssignedAgentsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AssignedAgentsActivitySubcomponent.Factory builder);

  @Subcomponent(modules = AssignedAgentsActivityModule.class)
  public interface AssignedAgentsActivitySubcomponent extends AndroidInjector<AssignedAgentsActivity> {
    /**
     * The Factory takes the activity instance as its only input when the subcomponent is created.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AssignedAgentsActivity> {}
  }
}
