/*
 * Registers how ChooseReactionFragment gets its dependencies. A child injector built with
 * ChooseReactionDialogModule is reached through a class-keyed factory map that Dagger's
 * dispatching injector searches.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.dialogs.ChooseReactionDialogModule;
import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ChatActivityModule_ProvideChooseReactionDialog.ChooseReactionFragmentSubcomponent.class)
public abstract class ChatActivityModule_ProvideChooseReactionDialog {
    private ChatActivityModule_ProvideChooseReactionDialog() {}

    /**
     * Binds the subcomponent's factory into the multibound map under the exact
     * ChooseReactionFragment class. A second binding for the same key in one component fails the
     * Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(ChooseReactionFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChooseReactionFragmentSubcomponent.Factory factory);

    @Subcomponent(modules = ChooseReactionDialogModule.class)
    public interface ChooseReactionFragmentSubcomponent extends AndroidInjector<ChooseReactionFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChooseReactionFragment> {}
    }
}
