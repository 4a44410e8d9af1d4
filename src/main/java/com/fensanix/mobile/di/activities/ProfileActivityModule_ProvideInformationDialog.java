/*
 * Provides InformationDialog with an injector by mapping the dialog's class to the Factory of a
 * subcomponent built from InformationDialogModule. Looking up the class yields that factory, and
 * its subcomponent then injects the dialog.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.dialogs.InformationDialogModule;
import com.fensanix.mobile.ui.dialogs.information.InformationDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = com.fensanix.mobile.di.activities.ProfileActivityModule_ProvideInformationDialog.InformationDialogSubcomponent.class)
public abstract class ProfileActivityModule_ProvideInformationDialog {
  private ProfileActivityModule_ProvideInformationDialog() {}

  /**
   * The Subcomponent.Factory is bound as a plain AndroidInjector.Factory<?>, so every class-keyed
   * entry shares one map value type.
   */
  @Binds
  @IntoMap
  @ClassKey(InformationDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InformationDialogSubcomponent.Factory builder);

  @Subcomponent(modules = InformationDialogModule.class)
  public interface InformationDialogSubcomponent extends AndroidInjector<InformationDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InformationDialog> {}
  }
}
