/*
 * Backs the AiSettingsFragment injector of SettingsActivityModule: the fragment class keys a map
 * entry pointing to the Factory of a subcomponent built with AiSettingsModule, and that
 * subcomponent injects the fragment.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.AiSettingsModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ui.settings.AiSettingsFragment;

@dagger.Module(subcomponents = com.fensanix.mobile.di.activities.SettingsActivityModule_ProvideAiSettingsFragment.AiSettingsFragmentSubcomponent.class)
public abstract class SettingsActivityModule_ProvideAiSettingsFragment {
  /**
   * The private constructor keeps the class from being instantiated; Dagger reads only its
   * annotations and its abstract binding.
   */
  private SettingsActivityModule_ProvideAiSettingsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AiSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AiSettingsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = AiSettingsModule.class)
  public interface AiSettingsFragmentSubcomponent extends AndroidInjector<AiSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AiSettingsFragment> {}
  }
}
