/*
 * Makes AvatarMenuDialog injectable through a subcomponent using AvatarMenuDialogModule. Its
 * factory is bound into the injector map under the dialog's class.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.dialogs.AvatarMenuDialogModule;
import com.fensanix.mobile.ui.dialogs.menu.avatar.AvatarMenuDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProfileActivityModule_ProvideAvatarMenuDialog.AvatarMenuDialogSubcomponent.class)
public abstract class ProfileActivityModule_ProvideAvatarMenuDialog {
    private ProfileActivityModule_ProvideAvatarMenuDialog() {}

    @Binds
    @IntoMap
    @ClassKey(AvatarMenuDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AvatarMenuDialogSubcomponent.Factory factory);

    @Subcomponent(modules = AvatarMenuDialogModule.class)
    public interface AvatarMenuDialogSubcomponent extends AndroidInjector<AvatarMenuDialog> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AvatarMenuDialog> {}
    }
}
