/*
 * Lets AgentStatusFragment, from the status ui package, be injected through a subcomponent with
 * AgentStatusFragmentModule, reached by a Factory keyed under the fragment class.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.AgentStatusFragmentModule;
import com.fensanix.status.ui.AgentStatusFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AgentStatusActivityModule_ProvideAgentStatusFragment.AgentStatusFragmentSubcomponent.class)
public abstract class AgentStatusActivityModule_ProvideAgentStatusFragment {
  private AgentStatusActivityModule_ProvideAgentStatusFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AgentStatusFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AgentStatusFragmentSubcomponent.Factory builder);

  /**
   * Wherever this module is installed, the fragment subcomponent becomes a child of that graph and
   * can read its bindings along with AgentStatusFragmentModule's.
   */
  @Subcomponent(modules = AgentStatusFragmentModule.class)
  public interface AgentStatusFragmentSubcomponent extends AndroidInjector<AgentStatusFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AgentStatusFragment> {}
  }
}
