/*
 * Adds OptionsFragment to the injector map. Its entry is a factory for a subcomponent built on
 * OptionsFragmentModule, installed as a child of whichever component includes this module.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.auth.OptionsFragmentModule;
import com.fensanix.mobile.ui.auth.options.OptionsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AuthActivityModule_ProvideOptionsFragment.OptionsFragmentSubcomponent.class)
public abstract class AuthActivityModule_ProvideOptionsFragment {
  private AuthActivityModule_ProvideOptionsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(OptionsFragment.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OptionsFragmentSubcomponent.Factory builder);

  /**
   * Bindings in OptionsFragmentModule are visible only inside this subcomponent and can draw on
   * anything the parent component exposes.
   */
  @Subcomponent(modules = OptionsFragmentModule.class)
  public interface OptionsFragmentSubcomponent extends AndroidInjector<OptionsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OptionsFragment> {}
  }
}
