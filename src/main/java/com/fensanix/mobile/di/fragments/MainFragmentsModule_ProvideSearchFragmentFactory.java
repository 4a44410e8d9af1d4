/*
 * Makes SearchFragment injectable. A subcomponent with SearchFragmentModule performs the
 * injection, and the subcomponent's Factory is bound into the injector map under
 * SearchFragment.class.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.ui.page.search.SearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainFragmentsModule_ProvideSearchFragmentFactory.SearchFragmentSubcomponent.class
)
public abstract class MainFragmentsModule_ProvideSearchFragmentFactory {
  private MainFragmentsModule_ProvideSearchFragmentFactory() {}

  @Binds
  @IntoMap
  @ClassKey(SearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = SearchFragmentModule.class)
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchFragment> {}
  }
}
