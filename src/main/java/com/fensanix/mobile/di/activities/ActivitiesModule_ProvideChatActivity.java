/*
 * Provides injection for ChatActivity, from the agentapp package, by mapping its class to the
 * Factory of a subcomponent that installs ChatActivityModule.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.agentapp.app.chat.ChatActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideChatActivity.ChatActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideChatActivity {
  private ActivitiesModule_ProvideChatActivity() {}

  /**
   * Binds only retypes the concrete Factory as the map's wildcard value type; no object is built
   * here.
   */
  @Binds
  @IntoMap
  @ClassKey(ChatActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ChatActivityModule.class)
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatActivity> {}
  }
}
