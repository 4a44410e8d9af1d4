/*
 * Registers TransferFragment with the android injector: the binding below puts the subcomponent's
 * factory into the Dagger map keyed by fragment class. That subcomponent, configured by
 * TransferFragmentModule, performs the member injection.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.TransferFragmentModule;
import com.fensanix.mobile.ui.chat.transfer.TransferFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the injector factory of {@link TransferFragment} through its
 * {@link TransferFragmentSubcomponent}.
 */
@dagger.Module(subcomponents = TransferActivityModule_ProvideTransferFragment.TransferFragmentSubcomponent.class)
public abstract class TransferActivityModule_ProvideTransferFragment {
  private TransferActivityModule_ProvideTransferFragment() {}

  /**
   * The map entry's key is the fragment class; two bindings with the same key make Dagger reject
   * the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(TransferFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TransferFragmentSubcomponent.Factory factory);

  @Subcomponent(modules = TransferFragmentModule.class)
  public interface TransferFragmentSubcomponent extends AndroidInjector<TransferFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TransferFragment> {}
  }
}
