/*
 * Makes MfaFragment injectable by installing a child subcomponent built on MfaFragmentModule. Its
 * factory is added to the injector map under the MfaFragment class key, and that entry is looked
 * up when the fragment requests injection.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.auth.MfaFragmentModule;
import com.fensanix.mobile.ui.auth.mfa.MfaFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AuthActivityModule_ProvideMfaFragment.MfaFragmentSubcomponent.class)
public abstract class AuthActivityModule_ProvideMfaFragment {
  /**
   * The class is never instantiated; Dagger reads only its annotations.
   */
  private AuthActivityModule_ProvideMfaFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MfaFragment.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MfaFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MfaFragmentModule.class)
  public interface MfaFragmentSubcomponent extends AndroidInjector<MfaFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MfaFragment> {}
  }
}
