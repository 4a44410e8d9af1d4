/*
 * Builds a TopicsReducer on every get call by calling the static
 * TopicsActivityModule.provideTopicsReducer, with no caching in this class.
 */
package com.fensanix.mobile.di.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ui.topics.TopicsReducer;

public final class TopicsActivityModule_ProvideTopicsReducerFactory implements Factory<TopicsReducer> {
  @Override
  public TopicsReducer get() {
    return provideTopicsReducer();
  }

  public static TopicsActivityModule_ProvideTopicsReducerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopicsReducer provideTopicsReducer() {
    // Throws a NullPointerException if the module method returns null, because provided values may
    // not be null.
    return Preconditions.checkNotNullFromProvides(TopicsActivityModule.provideTopicsReducer());
  }

  private static final class InstanceHolder {
    /**
     * Created on the first create call, when the holder class is first loaded.
     */
    private static final TopicsActivityModule_ProvideTopicsReducerFactory INSTANCE = new TopicsActivityModule_ProvideTopicsReducerFactory();
  }
}
