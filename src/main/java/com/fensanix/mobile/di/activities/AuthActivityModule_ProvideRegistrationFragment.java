/*
 * Registers injection for RegistrationFragment. A subcomponent built on RegistrationFragmentModule
 * is installed as a child, and its factory is added to the injector map under the
 * RegistrationFragment class key, where requests for that fragment find it.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.auth.RegistrationFragmentModule;
import com.fensanix.mobile.ui.auth.registration.RegistrationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AuthActivityModule_ProvideRegistrationFragment.RegistrationFragmentSubcomponent.class)
public abstract class AuthActivityModule_ProvideRegistrationFragment {
  private AuthActivityModule_ProvideRegistrationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RegistrationFragment.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RegistrationFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = RegistrationFragmentModule.class)
  public interface RegistrationFragmentSubcomponent extends AndroidInjector<RegistrationFragment> {
    /**
     * The inherited create method takes the fragment as a bound instance, so
     * RegistrationFragmentModule can depend on the fragment object itself.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegistrationFragment> {}
  }
}
