/*
 * Registers GroupNotificationsDialog with dagger.android. It declares a dedicated subcomponent,
 * configured by GroupNotificationsDialogModule, and stores its factory in the injector map under
 * the dialog's class.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.dialogs.GroupNotificationsDialogModule;
import com.fensanix.mobile.ui.dialogs.notifications.GroupNotificationsDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ChatActivityModule_ProvideGroupNotificationDialog.GroupNotificationsDialogSubcomponent.class)
public abstract class ChatActivityModule_ProvideGroupNotificationDialog {
    /**
     * The module holds only abstract bindings, so Dagger never needs an instance of it, and the
     * private constructor prevents one being made.
     */
    private ChatActivityModule_ProvideGroupNotificationDialog() {}

    /**
     * The key is the exact GroupNotificationsDialog class that the map lookup uses.
     */
    @Binds
    @IntoMap
    @ClassKey(GroupNotificationsDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GroupNotificationsDialogSubcomponent.Factory factory);

    @Subcomponent(modules = GroupNotificationsDialogModule.class)
    public interface GroupNotificationsDialogSubcomponent extends AndroidInjector<GroupNotificationsDialog> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GroupNotificationsDialog> {}
    }
}
