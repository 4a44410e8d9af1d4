/*
 * Registers MenuFragment for injection. Its subcomponent installs MenuFragmentModule, and the
 * subcomponent's Factory goes into the class-keyed injector map.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.ui.main.menu.MenuFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainFragmentsModule_ProvideMenuFragment.MenuFragmentSubcomponent.class
)
public abstract class MainFragmentsModule_ProvideMenuFragment {
  private MainFragmentsModule_ProvideMenuFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MenuFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MenuFragmentSubcomponent.Factory builder);

  /**
   * The menu adapter and item factories in this package resolve within this subcomponent, where a
   * MenuFragment is bound.
   */
  @Subcomponent(modules = MenuFragmentModule.class)
  public interface MenuFragmentSubcomponent extends AndroidInjector<MenuFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MenuFragment> {}
  }
}
