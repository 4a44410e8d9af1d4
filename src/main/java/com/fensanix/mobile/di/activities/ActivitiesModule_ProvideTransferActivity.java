/*
 * Maps TransferActivity, from the mobile chat transfer package, to the Factory of a subcomponent
 * that installs TransferActivityModule.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.ui.chat.transfer.TransferActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideTransferActivity.TransferActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideTransferActivity {
  private ActivitiesModule_ProvideTransferActivity() {}

  /**
   * TransferCommentActivity has a separate key and module, so the two transfer screens do not
   * share an injector.
   */
  @Binds
  @IntoMap
  @ClassKey(TransferActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TransferActivitySubcomponent.Factory builder);

  @Subcomponent(modules = TransferActivityModule.class)
  public interface TransferActivitySubcomponent extends AndroidInjector<TransferActivity> {
    /**
     * create receives the activity being injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TransferActivity> {}
  }
}
