/*
 * Routes injection of ProfileEditFragment through a dedicated subcomponent: its Factory is stored
 * in the class-keyed injector map, and the subcomponent created from it applies the
 * ProfileEditFragmentModule bindings to the fragment.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.ProfileEditFragmentModule;
import com.fensanix.mobile.ui.profile.edit.ProfileEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = com.fensanix.mobile.di.activities.ProfileActivityModule_ProvideProfileEditFragment.ProfileEditFragmentSubcomponent.class)
public abstract class ProfileActivityModule_ProvideProfileEditFragment {
  private ProfileActivityModule_ProvideProfileEditFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ProfileEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileEditFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ProfileEditFragmentModule.class)
  public interface ProfileEditFragmentSubcomponent extends AndroidInjector<ProfileEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileEditFragment> {}
  }
}
