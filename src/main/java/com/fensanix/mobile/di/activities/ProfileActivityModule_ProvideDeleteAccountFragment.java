/*
 * Gives DeleteAccountFragment an injector: a class-keyed map entry points at the Factory of
 * DeleteAccountFragmentSubcomponent, which takes its bindings from DeleteAccountFragmentModule and
 * fills the fragment's injected members.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.DeleteAccountFragmentModule;
import com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = com.fensanix.mobile.di.activities.ProfileActivityModule_ProvideDeleteAccountFragment.DeleteAccountFragmentSubcomponent.class)
public abstract class ProfileActivityModule_ProvideDeleteAccountFragment {
  private ProfileActivityModule_ProvideDeleteAccountFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DeleteAccountFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeleteAccountFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent is listed in this module's subcomponents attribute, so it sees every binding
   * of the component that installs this module.
   */
  @Subcomponent(modules = DeleteAccountFragmentModule.class)
  public interface DeleteAccountFragmentSubcomponent extends AndroidInjector<DeleteAccountFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeleteAccountFragment> {}
  }
}
