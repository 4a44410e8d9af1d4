/*
 * Registers RecoverFragment for injection by mapping its class to the factory of a subcomponent
 * built on RecoverFragmentModule. The subcomponent becomes a child of the component that includes
 * this module.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.auth.RecoverFragmentModule;
import com.fensanix.mobile.ui.auth.recover.RecoverFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AuthActivityModule_ProvideRecoverFragment.RecoverFragmentSubcomponent.class)
public abstract class AuthActivityModule_ProvideRecoverFragment {
  private AuthActivityModule_ProvideRecoverFragment() {}

  /**
   * The lookup uses the exact runtime class of the instance being injected, so a subclass of
   * RecoverFragment would need its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(RecoverFragment.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecoverFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = RecoverFragmentModule.class)
  public interface RecoverFragmentSubcomponent extends AndroidInjector<RecoverFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecoverFragment> {}
  }
}
