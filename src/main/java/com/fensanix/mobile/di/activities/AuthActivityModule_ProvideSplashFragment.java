/*
 * Makes SplashFragment injectable by installing a subcomponent built on SplashFragmentModule. Its
 * factory is added to the class-keyed injector map, and that entry is used each time a
 * SplashFragment instance requests injection.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.auth.SplashFragmentModule;
import com.fensanix.mobile.ui.auth.splash.SplashFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AuthActivityModule_ProvideSplashFragment.SplashFragmentSubcomponent.class)
public abstract class AuthActivityModule_ProvideSplashFragment {
  private AuthActivityModule_ProvideSplashFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SplashFragment.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashFragmentSubcomponent.Factory builder);

  /**
   * Extending AndroidInjector gives the subcomponent its single inject method, which fills
   * SplashFragment's members.
   */
  @Subcomponent(modules = SplashFragmentModule.class)
  public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashFragment> {}
  }
}
