/*
 * Makes FragmentChatSend injectable by declaring a subcomponent with FragmentChatSendModule and
 * binding its factory into the class-keyed map of injector factories.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.agentapp.app.chat.FragmentChatSend;
import com.fensanix.mobile.di.fragments.chat.FragmentChatSendModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ChatActivityModule_ProvideFragmentChatSend.FragmentChatSendSubcomponent.class)
public abstract class ChatActivityModule_ProvideFragmentChatSend {
    private ChatActivityModule_ProvideFragmentChatSend() {}

    /**
     * Each inject call goes through this factory to build a fresh subcomponent for that fragment
     * instance, and then injects the instance.
     */
    @Binds
    @IntoMap
    @ClassKey(FragmentChatSend.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentChatSendSubcomponent.Factory factory);

    @Subcomponent(modules = FragmentChatSendModule.class)
    public interface FragmentChatSendSubcomponent extends AndroidInjector<FragmentChatSend> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentChatSend> {}
    }
}
