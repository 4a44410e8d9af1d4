/*
 * Registers AttachMenuDialog for injection by mapping its class to the factory of a subcomponent
 * built on AttachMenuDialogModule. That subcomponent is a child of the component that includes
 * this module.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.dialogs.AttachMenuDialogModule;
import com.fensanix.mobile.ui.dialogs.menu.attach.AttachMenuDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChatActivityModule_ProvideAttachMenuDialog.AttachMenuDialogSubcomponent.class)
public abstract class ChatActivityModule_ProvideAttachMenuDialog {
  private ChatActivityModule_ProvideAttachMenuDialog() {}

  /**
   * Binding this key again in another module of the same component would be a duplicate map key
   * and fail the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(AttachMenuDialog.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AttachMenuDialogSubcomponent.Factory builder);

  @Subcomponent(modules = AttachMenuDialogModule.class)
  public interface AttachMenuDialogSubcomponent extends AndroidInjector<AttachMenuDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AttachMenuDialog> {}
  }
}
