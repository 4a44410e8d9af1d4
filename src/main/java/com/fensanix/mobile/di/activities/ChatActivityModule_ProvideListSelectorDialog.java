/*
 * Gives ListSelectorDialog its own injection subcomponent, using ListSelectorDialogModule, and
 * enters the subcomponent factory into the injector map under the dialog's class.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.dialogs.ListSelectorDialogModule;
import com.fensanix.mobile.ui.dialogs.select.ListSelectorDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ChatActivityModule_ProvideListSelectorDialog.ListSelectorDialogSubcomponent.class)
public abstract class ChatActivityModule_ProvideListSelectorDialog {
    private ChatActivityModule_ProvideListSelectorDialog() {}

    /**
     * If the including component lacks this entry, injecting a ListSelectorDialog finds no factory
     * and fails at runtime rather than at build time.
     */
    @Binds
    @IntoMap
    @ClassKey(ListSelectorDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListSelectorDialogSubcomponent.Factory factory);

    @Subcomponent(modules = ListSelectorDialogModule.class)
    public interface ListSelectorDialogSubcomponent extends AndroidInjector<ListSelectorDialog> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ListSelectorDialog> {}
    }
}
