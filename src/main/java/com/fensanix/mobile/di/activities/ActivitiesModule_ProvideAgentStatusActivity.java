/*
 * Lets AgentStatusActivity be injected: the Binds method stores its subcomponent factory in the
 * class-keyed injector map, and the subcomponent layers AgentStatusActivityModule's bindings over
 * the app graph.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.ui.status.AgentStatusActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideAgentStatusActivity.AgentStatusActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideAgentStatusActivity {
  private ActivitiesModule_ProvideAgentStatusActivity() {}

  /**
   * Looking up AgentStatusActivity.class returns this factory; a second entry with the same key
   * fails the graph build.
   */
  @Binds
  @IntoMap
  @ClassKey(AgentStatusActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AgentStatusActivitySubcomponent.Factory builder);

  @Subcomponent(modules = AgentStatusActivityModule.class)
  public interface AgentStatusActivitySubcomponent extends AndroidInjector<AgentStatusActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AgentStatusActivity> {}
  }
}
