/*
 * Supplies a TopicsSearchReducer by calling the static
 * TopicsActivityModule.provideTopicsSearchReducer on each get, without caching. The factory holds
 * no state, so create always returns one shared instance.
 */
package com.fensanix.mobile.di.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ui.topics.search.TopicsSearchReducer;

public final class TopicsActivityModule_ProvideTopicsSearchReducerFactory implements Factory<TopicsSearchReducer> {
  @Override
  public TopicsSearchReducer get() {
    return provideTopicsSearchReducer();
  }

  public static TopicsActivityModule_ProvideTopicsSearchReducerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopicsSearchReducer provideTopicsSearchReducer() {
    // A null result from the module method raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(TopicsActivityModule.provideTopicsSearchReducer());
  }

  private static final class InstanceHolder {
    private static final TopicsActivityModule_ProvideTopicsSearchReducerFactory INSTANCE = new TopicsActivityModule_ProvideTopicsSearchReducerFactory();
  }
}
