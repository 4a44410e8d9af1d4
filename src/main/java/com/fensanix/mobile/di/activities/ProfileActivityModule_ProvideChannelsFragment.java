/*
 * Connects ChannelsFragment to its own injector: a map entry keyed by the fragment class resolves
 * to the factory of a subcomponent, and that subcomponent uses ChannelsFragmentModule to inject
 * the fragment's members.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.ChannelsFragmentModule;
import com.fensanix.mobile.ui.profile.channels.ChannelsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = com.fensanix.mobile.di.activities.ProfileActivityModule_ProvideChannelsFragment.ChannelsFragmentSubcomponent.class)
public abstract class ProfileActivityModule_ProvideChannelsFragment {
  private ProfileActivityModule_ProvideChannelsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChannelsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChannelsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ChannelsFragmentModule.class)
  public interface ChannelsFragmentSubcomponent extends AndroidInjector<ChannelsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChannelsFragment> {}
  }
}
