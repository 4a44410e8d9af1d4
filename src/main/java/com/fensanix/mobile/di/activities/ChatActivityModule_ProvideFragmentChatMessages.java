/*
 * Supplies the injector for FragmentChatMessages: a subcomponent using FragmentChatMessagesModule,
 * whose factory goes into the map that the dispatching injector reads by class.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.agentapp.app.chat.FragmentChatMessages;
import com.fensanix.mobile.di.fragments.chat.FragmentChatMessagesModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here makes it a child of whichever component includes this module, so
 * that parent's bindings are also visible while FragmentChatMessages is injected.
 */
@dagger.Module(subcomponents = ChatActivityModule_ProvideFragmentChatMessages.FragmentChatMessagesSubcomponent.class)
public abstract class ChatActivityModule_ProvideFragmentChatMessages {
    private ChatActivityModule_ProvideFragmentChatMessages() {}

    @Binds
    @IntoMap
    @ClassKey(FragmentChatMessages.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentChatMessagesSubcomponent.Factory factory);

    @Subcomponent(modules = FragmentChatMessagesModule.class)
    public interface FragmentChatMessagesSubcomponent extends AndroidInjector<FragmentChatMessages> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentChatMessages> {}
    }
}
