/*
 * Registers, in a Dagger map keyed by fragment class, the factory of a subcomponent that injects
 * TopicsGroupFragment using TopicsGroupFragmentModule. The android injector looks up the
 * fragment's class in that map when the fragment asks to be injected.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.TopicsGroupFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ui.topics.group.TopicsGroupFragment;

/**
 * Registers the injector factory of {@link TopicsGroupFragment} through its
 * {@link TopicsGroupFragmentSubcomponent}.
 */
@dagger.Module(subcomponents = TopicsActivityModule_ProvideTopicsGroupFragment.TopicsGroupFragmentSubcomponent.class)
public abstract class TopicsActivityModule_ProvideTopicsGroupFragment {
  /**
   * The constructor is private because Dagger only reads the module's declarations and never
   * creates an instance of it.
   */
  private TopicsActivityModule_ProvideTopicsGroupFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TopicsGroupFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TopicsGroupFragmentSubcomponent.Factory factory);

  @Subcomponent(modules = TopicsGroupFragmentModule.class)
  public interface TopicsGroupFragmentSubcomponent extends AndroidInjector<TopicsGroupFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TopicsGroupFragment> {}
  }
}
