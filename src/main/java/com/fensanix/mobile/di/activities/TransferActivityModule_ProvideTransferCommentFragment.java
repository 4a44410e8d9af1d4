/*
 * Contributes TransferCommentFragment's injector factory to the Dagger map keyed by fragment
 * class, so injecting that fragment creates a subcomponent configured by
 * TransferCommentFragmentModule. Dagger generates the subcomponent and its factory from the nested
 * interfaces.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.TransferCommentFragmentModule;
import com.fensanix.mobile.ui.chat.transfer.comment.TransferCommentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the injector factory of {@link TransferCommentFragment} through its
 * {@link TransferCommentFragmentSubcomponent}.
 */
@dagger.Module(subcomponents = TransferActivityModule_ProvideTransferCommentFragment.TransferCommentFragmentSubcomponent.class)
public abstract class TransferActivityModule_ProvideTransferCommentFragment {
  /**
   * The constructor is private because the module only supplies declarations to Dagger and is
   * never instantiated.
   */
  private TransferActivityModule_ProvideTransferCommentFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TransferCommentFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TransferCommentFragmentSubcomponent.Factory factory);

  /**
   * Bindings visible to the fragment come from TransferCommentFragmentModule plus those of the
   * enclosing component.
   */
  @Subcomponent(modules = TransferCommentFragmentModule.class)
  public interface TransferCommentFragmentSubcomponent extends AndroidInjector<TransferCommentFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TransferCommentFragment> {}
  }
}
