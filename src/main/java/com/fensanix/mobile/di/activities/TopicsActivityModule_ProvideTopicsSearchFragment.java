/*
 * Adds TopicsSearchFragment's injector factory to the Dagger multibinding map keyed by fragment
 * class. That factory belongs to a subcomponent whose bindings come from
 * TopicsSearchFragmentModule, and Dagger generates both the subcomponent and its factory from the
 * nested interfaces.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.TopicsSearchFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ui.topics.search.TopicsSearchFragment;

/**
 * Registers the injector factory of {@link TopicsSearchFragment} through its
 * {@link TopicsSearchFragmentSubcomponent}.
 */
@dagger.Module(subcomponents = TopicsActivityModule_ProvideTopicsSearchFragment.TopicsSearchFragmentSubcomponent.class)
public abstract class TopicsActivityModule_ProvideTopicsSearchFragment {
  private TopicsActivityModule_ProvideTopicsSearchFragment() {}

  /**
   * Binds the subcomponent factory itself as the map value; a second binding under the same class
   * key makes Dagger fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(TopicsSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TopicsSearchFragmentSubcomponent.Factory factory);

  @Subcomponent(modules = TopicsSearchFragmentModule.class)
  public interface TopicsSearchFragmentSubcomponent extends AndroidInjector<TopicsSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TopicsSearchFragment> {}
  }
}
