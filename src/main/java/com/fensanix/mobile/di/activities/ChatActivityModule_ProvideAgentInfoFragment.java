/*
 * Registers AgentInfoFragment for injection. A child subcomponent built on AgentInfoFragmentModule
 * is installed, and its factory is added to the injector map under the AgentInfoFragment class
 * key.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.chat.AgentInfoFragmentModule;
import com.fensanix.mobile.ui.chat.agent.AgentInfoFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChatActivityModule_ProvideAgentInfoFragment.AgentInfoFragmentSubcomponent.class)
public abstract class ChatActivityModule_ProvideAgentInfoFragment {
  private ChatActivityModule_ProvideAgentInfoFragment() {}

  /**
   * Fragment-specific factory bound to the map's common wildcard factory type.
   */
  @Binds
  @IntoMap
  @ClassKey(AgentInfoFragment.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AgentInfoFragmentSubcomponent.Factory builder);

  /**
   * AgentInfoFragmentModule's bindings exist only inside this subcomponent, alongside those
   * inherited from the parent.
   */
  @Subcomponent(modules = AgentInfoFragmentModule.class)
  public interface AgentInfoFragmentSubcomponent extends AndroidInjector<AgentInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AgentInfoFragment> {}
  }
}
