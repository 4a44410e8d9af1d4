/*
 * Maps ChatInfoFragment to the factory of a child subcomponent built on ChatInfoFragmentModule.
 * When that fragment requests injection, the entry is looked up and a subcomponent is created for
 * that instance.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.chat.ChatInfoFragmentModule;
import com.fensanix.mobile.ui.chat.info.ChatInfoFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChatActivityModule_ProvideChatInfoFragment.ChatInfoFragmentSubcomponent.class)
public abstract class ChatActivityModule_ProvideChatInfoFragment {
  private ChatActivityModule_ProvideChatInfoFragment() {}

  /**
   * The wildcard factory type lets this entry share one map with every other screen's factory;
   * rawtypes is suppressed for that.
   */
  @Binds
  @IntoMap
  @ClassKey(ChatInfoFragment.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatInfoFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ChatInfoFragmentModule.class)
  public interface ChatInfoFragmentSubcomponent extends AndroidInjector<ChatInfoFragment> {
    /**
     * Inherits create taking the fragment, so ChatInfoFragmentModule may depend on the
     * ChatInfoFragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatInfoFragment> {}
  }
}
