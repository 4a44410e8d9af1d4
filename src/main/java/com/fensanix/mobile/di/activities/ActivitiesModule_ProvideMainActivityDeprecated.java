/*
 * Registers injection for MainActivityDeprecated, giving its subcomponent the same
 * MainActivityModule and MainFragmentsModule pair that MainActivity's subcomponent uses.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.agentapp.app.main.MainActivityDeprecated;
import com.fensanix.mobile.di.fragments.MainFragmentsModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideMainActivityDeprecated.MainActivityDeprecatedSubcomponent.class)
public abstract class ActivitiesModule_ProvideMainActivityDeprecated {
  private ActivitiesModule_ProvideMainActivityDeprecated() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivityDeprecated.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivityDeprecatedSubcomponent.Factory builder);

  /**
   * The two subcomponents are separate graphs: sharing modules shares binding definitions, not a
   * graph, so each screen resolves those bindings on its own.
   */
  @Subcomponent(modules = {
      MainActivityModule.class,
      MainFragmentsModule.class
  })
  public interface MainActivityDeprecatedSubcomponent extends AndroidInjector<MainActivityDeprecated> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivityDeprecated> {}
  }
}
