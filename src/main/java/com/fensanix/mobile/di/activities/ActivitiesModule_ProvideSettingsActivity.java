/*
 * Enables injection of SettingsActivity, from the agentapp preference package, through a
 * subcomponent that installs SettingsActivityModule and is created by a Factory bound under the
 * class.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.agentapp.app.preference.SettingsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideSettingsActivity.SettingsActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideSettingsActivity {
  private ActivitiesModule_ProvideSettingsActivity() {}

  /**
   * The parameter is the Factory Dagger builds for the subcomponent; Binds exposes it as
   * AndroidInjector.Factory<?> for the map.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsActivitySubcomponent.Factory builder);

  @Subcomponent(modules = SettingsActivityModule.class)
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsActivity> {}
  }
}
