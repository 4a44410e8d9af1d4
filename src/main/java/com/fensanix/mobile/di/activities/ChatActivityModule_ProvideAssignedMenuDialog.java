/*
 * Makes AssignedMenuDialog injectable by installing a child subcomponent whose bindings come from
 * AssignedMenuDialogModule. Its factory is added to the injector map under the AssignedMenuDialog
 * class key.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.dialogs.AssignedMenuDialogModule;
import com.fensanix.mobile.ui.dialogs.menu.assigned.AssignedMenuDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChatActivityModule_ProvideAssignedMenuDialog.AssignedMenuDialogSubcomponent.class)
public abstract class ChatActivityModule_ProvideAssignedMenuDialog {
  /**
   * The class is never instantiated; Dagger reads only its annotations.
   */
  private ChatActivityModule_ProvideAssignedMenuDialog() {}

  @Binds
  @IntoMap
  @ClassKey(AssignedMenuDialog.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AssignedMenuDialogSubcomponent.Factory builder);

  @Subcomponent(modules = AssignedMenuDialogModule.class)
  public interface AssignedMenuDialogSubcomponent extends AndroidInjector<AssignedMenuDialog> {
    /**
     * The create method binds the dialog instance into the subcomponent, so
     * AssignedMenuDialogModule can inject the dialog object itself.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AssignedMenuDialog> {}
  }
}
