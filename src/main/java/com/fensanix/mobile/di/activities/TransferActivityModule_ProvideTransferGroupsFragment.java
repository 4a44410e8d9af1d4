/*
 * Puts TransferGroupsFragment's subcomponent factory into the Dagger multibinding map keyed by
 * fragment class. When the fragment asks to be injected, that factory creates a subcomponent from
 * TransferGroupsFragmentModule, which injects the fragment's members.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.TransferGroupsFragmentModule;
import com.fensanix.mobile.ui.chat.transfer.pages.groups.TransferGroupsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the injector factory of {@link TransferGroupsFragment} through its
 * {@link TransferGroupsFragmentSubcomponent}.
 */
@dagger.Module(subcomponents = TransferActivityModule_ProvideTransferGroupsFragment.TransferGroupsFragmentSubcomponent.class)
public abstract class TransferActivityModule_ProvideTransferGroupsFragment {
  private TransferActivityModule_ProvideTransferGroupsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TransferGroupsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TransferGroupsFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent bindings combine TransferGroupsFragmentModule with those of the parent component;
   * the nested Factory is what the map entry above exposes.
   */
  @Subcomponent(modules = TransferGroupsFragmentModule.class)
  public interface TransferGroupsFragmentSubcomponent extends AndroidInjector<TransferGroupsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TransferGroupsFragment> {}
  }
}
