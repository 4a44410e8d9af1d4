/*
 * Makes GroupNotificationsDialog injectable. The module declares a subcomponent that uses
 * GroupNotificationsDialogModule and binds that subcomponent's Factory into the injector map under
 * GroupNotificationsDialog.class.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.di.fragments.dialogs.GroupNotificationsDialogModule;
import com.fensanix.mobile.ui.dialogs.notifications.GroupNotificationsDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainFragmentsModule_ProvideGroupNotificationsDialog.GroupNotificationsDialogSubcomponent.class
)
public abstract class MainFragmentsModule_ProvideGroupNotificationsDialog {
  /**
   * The constructor is private because the class carries only declarations and is never
   * instantiated.
   */
  private MainFragmentsModule_ProvideGroupNotificationsDialog() {}

  @Binds
  @IntoMap
  @ClassKey(GroupNotificationsDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GroupNotificationsDialogSubcomponent.Factory builder);

  @Subcomponent(modules = GroupNotificationsDialogModule.class)
  public interface GroupNotificationsDialogSubcomponent extends AndroidInjector<GroupNotificationsDialog> {
    /**
     * This Factory is the type bound into the map above. Its create method takes the dialog
     * instance and returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GroupNotificationsDialog> {}
  }
}
