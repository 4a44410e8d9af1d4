/*
 * Makes TestSitesFragment injectable. A subcomponent installs TestSitesFragmentModule from the
 * dialogs subpackage, and its Factory is bound into the injector map keyed by
 * TestSitesFragment.class.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.di.fragments.dialogs.TestSitesFragmentModule;
import com.fensanix.mobile.ui.page.inbox.test.TestSitesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainFragmentsModule_ProvideTestSitesFragment.TestSitesFragmentSubcomponent.class
)
public abstract class MainFragmentsModule_ProvideTestSitesFragment {
  private MainFragmentsModule_ProvideTestSitesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TestSitesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TestSitesFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent extends AndroidInjector, so its single task is to inject the members of one
   * TestSitesFragment.
   */
  @Subcomponent(modules = TestSitesFragmentModule.class)
  public interface TestSitesFragmentSubcomponent extends AndroidInjector<TestSitesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestSitesFragment> {}
  }
}
