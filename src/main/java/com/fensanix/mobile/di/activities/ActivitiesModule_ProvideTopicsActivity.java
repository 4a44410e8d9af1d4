package com.fensanix.mobile.di.activities;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ui.topics.TopicsActivity;

@dagger.Module(subcomponents = ActivitiesModule_ProvideTopicsActivity.TopicsActivitySubcomponent.class)
public abstract class ActivitiesModule_ProvideTopicsActivity {
  private ActivitiesModule_ProvideTopicsActivity() {}

  /**
   * TopicsActivity sits in package ui.topics, outside com.fensanix. The ClassKey still matches
   * because it holds the class literal, not a name.
   */
  @Binds
  @IntoMap
  @ClassKey(TopicsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TopicsActivitySubcomponent.Factory builder);

  @Subcomponent(modules = TopicsActivityModule.class)
  public interface TopicsActivitySubcomponent extends AndroidInjector<TopicsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TopicsActivity> {}
  }
}
