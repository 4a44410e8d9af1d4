/*
 * Registers injection for MfaRecoveryFragment. The module installs a subcomponent whose bindings
 * come from MfaRecoveryFragmentModule, and its factory is added to the shared injector map under
 * the MfaRecoveryFragment class key.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.auth.MfaRecoveryFragmentModule;
import com.fensanix.mobile.ui.auth.mfa.MfaRecoveryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AuthActivityModule_ProvideMfaRecoveryFragment.MfaRecoveryFragmentSubcomponent.class)
public abstract class AuthActivityModule_ProvideMfaRecoveryFragment {
  private AuthActivityModule_ProvideMfaRecoveryFragment() {}

  /**
   * Binding the specific factory as a wildcard AndroidInjector.Factory lets every fragment entry
   * share one map value type, and that raw use is why the rawtypes warning is suppressed.
   */
  @Binds
  @IntoMap
  @ClassKey(MfaRecoveryFragment.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MfaRecoveryFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MfaRecoveryFragmentModule.class)
  public interface MfaRecoveryFragmentSubcomponent extends AndroidInjector<MfaRecoveryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MfaRecoveryFragment> {}
  }
}
