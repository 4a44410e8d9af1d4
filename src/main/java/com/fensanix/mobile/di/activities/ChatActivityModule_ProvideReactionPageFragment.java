/*
 * Makes ReactionPageFragment injectable through a dedicated subcomponent assembled from
 * ReactionPageFragmentModule. Its factory is published under the fragment's class in the injector
 * map.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.dialogs.ReactionPageFragmentModule;
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.ReactionPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent in the module annotation is what attaches it as a child of the including
 * component. Without it, the factory type could not be bound.
 */
@dagger.Module(subcomponents = ChatActivityModule_ProvideReactionPageFragment.ReactionPageFragmentSubcomponent.class)
public abstract class ChatActivityModule_ProvideReactionPageFragment {
    private ChatActivityModule_ProvideReactionPageFragment() {}

    @Binds
    @IntoMap
    @ClassKey(ReactionPageFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReactionPageFragmentSubcomponent.Factory factory);

    @Subcomponent(modules = ReactionPageFragmentModule.class)
    public interface ReactionPageFragmentSubcomponent extends AndroidInjector<ReactionPageFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReactionPageFragment> {}
    }
}
