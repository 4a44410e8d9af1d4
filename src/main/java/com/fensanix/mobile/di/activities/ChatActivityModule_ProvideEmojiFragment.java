/*
 * Lets EmojiFragment be injected through dagger.android. The module declares a subcomponent using
 * EmojiFragmentModule and publishes its factory in the class-keyed injector map.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.chat.EmojiFragmentModule;
import com.fensanix.mobile.ui.dialogs.emoji.EmojiFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ChatActivityModule_ProvideEmojiFragment.EmojiFragmentSubcomponent.class)
public abstract class ChatActivityModule_ProvideEmojiFragment {
    private ChatActivityModule_ProvideEmojiFragment() {}

    /**
     * The lookup matches the instance's exact class, so a subclass of EmojiFragment needs its own
     * key or its inject call fails with IllegalArgumentException.
     */
    @Binds
    @IntoMap
    @ClassKey(EmojiFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EmojiFragmentSubcomponent.Factory factory);

    @Subcomponent(modules = EmojiFragmentModule.class)
    public interface EmojiFragmentSubcomponent extends AndroidInjector<EmojiFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EmojiFragment> {}
    }
}
