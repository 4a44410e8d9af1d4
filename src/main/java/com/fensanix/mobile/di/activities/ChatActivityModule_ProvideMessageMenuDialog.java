/*
 * Registers MessageMenuDialog for injection through a subcomponent driven by
 * MessageMenuDialogModule. Its factory is bound into the class-keyed map of injector factories.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.dialogs.MessageMenuDialogModule;
import com.fensanix.mobile.ui.dialogs.menu.mesage.MessageMenuDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ChatActivityModule_ProvideMessageMenuDialog.MessageMenuDialogSubcomponent.class)
public abstract class ChatActivityModule_ProvideMessageMenuDialog {
    private ChatActivityModule_ProvideMessageMenuDialog() {}

    /**
     * The map's value type is the wildcard AndroidInjector.Factory<?>, so entries for different
     * fragment types can share one map. The ClassKey decides which factory serves
     * MessageMenuDialog.
     */
    @Binds
    @IntoMap
    @ClassKey(MessageMenuDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageMenuDialogSubcomponent.Factory factory);

    @Subcomponent(modules = MessageMenuDialogModule.class)
    public interface MessageMenuDialogSubcomponent extends AndroidInjector<MessageMenuDialog> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MessageMenuDialog> {}
    }
}
