/*
 * Registers the injector for AuthActivity: its Factory is bound into the class-keyed map and
 * builds a subcomponent with AuthActivityModule.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.ui.auth.AuthActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideAuthActivity.AuthActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideAuthActivity {
  private ActivitiesModule_ProvideAuthActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AuthActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthActivitySubcomponent.Factory builder);

  /**
   * Bindings declared in AuthActivityModule exist only inside this subcomponent, so other screens
   * cannot request them.
   */
  @Subcomponent(modules = AuthActivityModule.class)
  public interface AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AuthActivity> {}
  }
}
