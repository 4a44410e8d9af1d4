/*
 * Sets up injection for MainActivity: its class maps to a Factory for a subcomponent combining
 * MainActivityModule and MainFragmentsModule.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.MainFragmentsModule;
import com.fensanix.mobile.ui.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideMainActivity.MainActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideMainActivity {
  private ActivitiesModule_ProvideMainActivity() {}

  /**
   * Keyed by MainActivity.class alone; MainActivityDeprecated has its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

  /**
   * Any fragment injectors declared in MainFragmentsModule become children of this graph and can
   * read MainActivityModule's bindings.
   */
  @Subcomponent(modules = {
      MainActivityModule.class,
      MainFragmentsModule.class
  })
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
