/*
 * Registers injection for AssignedAgentsFragment: its class key maps to a Factory for a
 * subcomponent installing AssignedAgentsFragmentModule.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.AssignedAgentsFragmentModule;
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AssignedAgentsActivityModule_ProvideAssignedAgentsFragment.AssignedAgentsFragmentSubcomponent.class)
public abstract class AssignedAgentsActivityModule_ProvideAssignedAgentsFragment {
  private AssignedAgentsActivityModule_ProvideAssignedAgentsFragment() {}

  /**
   * The key is the fragment's exact class, so subclasses need their own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(AssignedAgentsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AssignedAgentsFragmentSubcomponent.Factory builder);

  /**
   * This graph sits under whichever graph installs the module, so it can use that graph's bindings
   * as well as AssignedAgentsFragmentModule's.
   */
  @Subcomponent(modules = AssignedAgentsFragmentModule.class)
  public interface AssignedAgentsFragmentSubcomponent extends AndroidInjector<AssignedAgentsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AssignedAgentsFragment> {}
  }
}
