/*
 * Makes TransferAgentsFragment injectable by putting its subcomponent factory into the Dagger map
 * keyed by fragment class. The android injector picks that factory by the fragment's class and
 * builds a subcomponent from TransferAgentsFragmentModule to inject the fragment's members.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.TransferAgentsFragmentModule;
import com.fensanix.mobile.ui.chat.transfer.pages.agents.TransferAgentsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the injector factory of {@link TransferAgentsFragment} through its
 * {@link TransferAgentsFragmentSubcomponent}.
 */
@dagger.Module(subcomponents = TransferActivityModule_ProvideTransferAgentsFragment.TransferAgentsFragmentSubcomponent.class)
public abstract class TransferActivityModule_ProvideTransferAgentsFragment {
  private TransferActivityModule_ProvideTransferAgentsFragment() {}

  /**
   * The bound value is the subcomponent factory itself, so no provider body is needed; duplicate
   * class keys in the map fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(TransferAgentsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TransferAgentsFragmentSubcomponent.Factory factory);

  @Subcomponent(modules = TransferAgentsFragmentModule.class)
  public interface TransferAgentsFragmentSubcomponent extends AndroidInjector<TransferAgentsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TransferAgentsFragment> {}
  }
}
