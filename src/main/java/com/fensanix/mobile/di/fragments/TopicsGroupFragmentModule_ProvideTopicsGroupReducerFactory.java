/*
 * Supplies the TopicsGroupReducer that the Feature factory takes as its first input; it depends
 * only on the module, whose provideTopicsGroupReducer produces the value.
 */
package com.fensanix.mobile.di.fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ui.topics.group.TopicsGroupReducer;

public final class TopicsGroupFragmentModule_ProvideTopicsGroupReducerFactory implements Factory<TopicsGroupReducer> {
  private final TopicsGroupFragmentModule module;

  public TopicsGroupFragmentModule_ProvideTopicsGroupReducerFactory(
      TopicsGroupFragmentModule module) {
    this.module = module;
  }

  @Override
  public TopicsGroupReducer get() {
    return provideTopicsGroupReducer(module);
  }

  public static TopicsGroupFragmentModule_ProvideTopicsGroupReducerFactory create(
      TopicsGroupFragmentModule module) {
    return new TopicsGroupFragmentModule_ProvideTopicsGroupReducerFactory(module);
  }

  public static TopicsGroupReducer provideTopicsGroupReducer(TopicsGroupFragmentModule instance) {
    // Whether each call makes a new reducer depends on the module method and on any scoping; this
    // class calls the module once per get.
    return Preconditions.checkNotNullFromProvides(instance.provideTopicsGroupReducer());
  }
}
