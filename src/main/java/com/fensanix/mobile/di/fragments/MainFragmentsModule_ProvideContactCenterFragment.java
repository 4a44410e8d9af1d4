/*
 * Registers ContactCenterFragment with dagger.android. A subcomponent built from
 * ContactCenterFragmentModule injects the fragment, and its Factory is bound into the class-keyed
 * injector map, so a lookup by ContactCenterFragment.class finds it.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.ui.page.center.ContactCenterFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainFragmentsModule_ProvideContactCenterFragment.ContactCenterFragmentSubcomponent.class
)
public abstract class MainFragmentsModule_ProvideContactCenterFragment {
  private MainFragmentsModule_ProvideContactCenterFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ContactCenterFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactCenterFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ContactCenterFragmentModule.class)
  public interface ContactCenterFragmentSubcomponent extends AndroidInjector<ContactCenterFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContactCenterFragment> {}
  }
}
