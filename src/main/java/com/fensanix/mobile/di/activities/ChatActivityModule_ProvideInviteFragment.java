/*
 * Provides InviteFragment's injector through a subcomponent built from InviteFragmentModule. Its
 * factory is exposed in the class-keyed map that dispatching injection consults.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.chat.InviteFragmentModule;
import com.fensanix.mobile.ui.chat.invite.InviteFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ChatActivityModule_ProvideInviteFragment.InviteFragmentSubcomponent.class)
public abstract class ChatActivityModule_ProvideInviteFragment {
    private ChatActivityModule_ProvideInviteFragment() {}

    @Binds
    @IntoMap
    @ClassKey(InviteFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InviteFragmentSubcomponent.Factory factory);

    @Subcomponent(modules = InviteFragmentModule.class)
    public interface InviteFragmentSubcomponent extends AndroidInjector<InviteFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InviteFragment> {}
    }
}
