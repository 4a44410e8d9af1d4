/*
 * Maps SignInFragment to the factory of a child subcomponent built on SignInFragmentModule. The
 * dispatching injector uses this factory to build one subcomponent per fragment injection.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.auth.SignInFragmentModule;
import com.fensanix.mobile.ui.auth.signin.SignInFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AuthActivityModule_ProvideSignInFragment.SignInFragmentSubcomponent.class)
public abstract class AuthActivityModule_ProvideSignInFragment {
  private AuthActivityModule_ProvideSignInFragment() {}

  /**
   * If a second module in the same component bound the SignInFragment key too, the duplicate map
   * key would stop the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(SignInFragment.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignInFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = SignInFragmentModule.class)
  public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignInFragment> {}
  }
}
