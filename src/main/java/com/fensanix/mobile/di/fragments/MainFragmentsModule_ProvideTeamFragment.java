/*
 * Registers TeamFragment with dagger.android. Its subcomponent installs TeamFragmentModule, and
 * the subcomponent's Factory is entered in the class-keyed injector map.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.ui.team.TeamFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainFragmentsModule_ProvideTeamFragment.TeamFragmentSubcomponent.class
)
public abstract class MainFragmentsModule_ProvideTeamFragment {
  private MainFragmentsModule_ProvideTeamFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TeamFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TeamFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = TeamFragmentModule.class)
  public interface TeamFragmentSubcomponent extends AndroidInjector<TeamFragment> {
    /**
     * Each call to create on this Factory builds a new subcomponent for the given TeamFragment
     * instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TeamFragment> {}
  }
}
