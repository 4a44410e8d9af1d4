/*
 * Lets ChatEditMessageFragment be injected. A subcomponent built on ChatEditMessageFragmentModule
 * is installed, and its factory is added to the class-keyed injector map, where the dispatching
 * injector finds it for each fragment instance.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.chat.ChatEditMessageFragmentModule;
import com.fensanix.mobile.ui.chat.edit.ChatEditMessageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChatActivityModule_ProvideChatEditMessageFragment.ChatEditMessageFragmentSubcomponent.class)
public abstract class ChatActivityModule_ProvideChatEditMessageFragment {
  private ChatActivityModule_ProvideChatEditMessageFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChatEditMessageFragment.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatEditMessageFragmentSubcomponent.Factory builder);

  /**
   * A new subcomponent is created for every injection, so unscoped objects from
   * ChatEditMessageFragmentModule are not shared between two editor instances.
   */
  @Subcomponent(modules = ChatEditMessageFragmentModule.class)
  public interface ChatEditMessageFragmentSubcomponent
      extends AndroidInjector<ChatEditMessageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatEditMessageFragment> {}
  }
}
