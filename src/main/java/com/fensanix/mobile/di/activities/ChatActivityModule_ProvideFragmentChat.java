/*
 * Wires FragmentChat into injection through its own subcomponent, fed by FragmentChatModule. The
 * subcomponent is created on demand through a factory placed in the class-keyed injector map.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.agentapp.app.chat.FragmentChat;
import com.fensanix.mobile.di.fragments.chat.FragmentChatModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ChatActivityModule_ProvideFragmentChat.FragmentChatSubcomponent.class)
public abstract class ChatActivityModule_ProvideFragmentChat {
    private ChatActivityModule_ProvideFragmentChat() {}

    @Binds
    @IntoMap
    @ClassKey(FragmentChat.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentChatSubcomponent.Factory factory);

    @Subcomponent(modules = FragmentChatModule.class)
    public interface FragmentChatSubcomponent extends AndroidInjector<FragmentChat> {

        /**
         * The inherited create method takes the FragmentChat instance as a bound instance, so
         * FragmentChatModule providers can depend on the fragment itself.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentChat> {}
    }
}
