/*
 * Registers the injector for TransferCommentActivity from the agentapp chat transfer package,
 * using a subcomponent with TransferCommentActivityModule created through a class-keyed Factory.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.agentapp.app.chat.transfer.TransferCommentActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideTransferCommentActivity.TransferCommentActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideTransferCommentActivity {
  private ActivitiesModule_ProvideTransferCommentActivity() {}

  /**
   * Duplicate class keys across the map fail the graph build.
   */
  @Binds
  @IntoMap
  @ClassKey(TransferCommentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TransferCommentActivitySubcomponent.Factory builder);

  /**
   * Bindings of TransferCommentActivityModule resolve here, with app-level bindings from the
   * parent component filling the rest.
   */
  @Subcomponent(modules = TransferCommentActivityModule.class)
  public interface TransferCommentActivitySubcomponent extends AndroidInjector<TransferCommentActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TransferCommentActivity> {}
  }
}
