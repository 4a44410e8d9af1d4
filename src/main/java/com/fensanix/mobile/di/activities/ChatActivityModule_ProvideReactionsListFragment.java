/*
 * Sets up injection for ReactionsListFragment through a subcomponent with
 * ReactionsListFragmentModule. Its factory is placed in the class-keyed map read by the
 * dispatching injector.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.chat.ReactionsListFragmentModule;
import com.fensanix.mobile.ui.chat.reactions.ReactionsListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ChatActivityModule_ProvideReactionsListFragment.ReactionsListFragmentSubcomponent.class)
public abstract class ChatActivityModule_ProvideReactionsListFragment {
    private ChatActivityModule_ProvideReactionsListFragment() {}

    @Binds
    @IntoMap
    @ClassKey(ReactionsListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReactionsListFragmentSubcomponent.Factory factory);

    /**
     * Bindings from ReactionsListFragmentModule exist only inside this subcomponent, so other
     * fragments cannot receive them, while the parent's bindings remain available here.
     */
    @Subcomponent(modules = ReactionsListFragmentModule.class)
    public interface ReactionsListFragmentSubcomponent extends AndroidInjector<ReactionsListFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReactionsListFragment> {}
    }
}
