/*
 * Builds the search Feature on demand from three providers: get resolves a reducer, the repository
 * and the main topics Feature, then delegates to TopicsActivityModule.provideTopicSearchFeature
 * and rejects a null result. Storing providers rather than values defers every lookup until get
 * runs.
 */
package com.fensanix.mobile.di.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import repository.TopicsRepository;

import tea.Feature;

import ui.topics.TopicsEffect;
import ui.topics.TopicsMessage;
import ui.topics.TopicsState;
import ui.topics.search.TopicsSearchEffect;
import ui.topics.search.TopicsSearchMessage;
import ui.topics.search.TopicsSearchReducer;
import ui.topics.search.TopicsSearchState;

public final class TopicsActivityModule_ProvideTopicSearchFeatureFactory implements Factory<Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect>> {
  private final Provider<TopicsSearchReducer> reducerProvider;

  private final Provider<TopicsRepository> topicsRepositoryProvider;

  /**
   * Supplies the Feature passed as mainCore. Whether repeated gets see the same main Feature
   * depends on the provider given here.
   */
  private final Provider<Feature<TopicsMessage, TopicsState, TopicsEffect>> mainCoreProvider;

  public TopicsActivityModule_ProvideTopicSearchFeatureFactory(
      Provider<TopicsSearchReducer> reducerProvider,
      Provider<TopicsRepository> topicsRepositoryProvider,
      Provider<Feature<TopicsMessage, TopicsState, TopicsEffect>> mainCoreProvider) {
    this.reducerProvider = reducerProvider;
    this.topicsRepositoryProvider = topicsRepositoryProvider;
    this.mainCoreProvider = mainCoreProvider;
  }

  @Override
  public Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect> get() {
    // Nothing is cached: each get asks all three providers again and builds a new Feature with a
    // fresh TopicsSearchState.
    return provideTopicSearchFeature(reducerProvider.get(), topicsRepositoryProvider.get(), mainCoreProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it only stores the providers.
   */
  public static TopicsActivityModule_ProvideTopicSearchFeatureFactory create(
      Provider<TopicsSearchReducer> reducerProvider,
      Provider<TopicsRepository> topicsRepositoryProvider,
      Provider<Feature<TopicsMessage, TopicsState, TopicsEffect>> mainCoreProvider) {
    return new TopicsActivityModule_ProvideTopicSearchFeatureFactory(reducerProvider, topicsRepositoryProvider, mainCoreProvider);
  }

  public static Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect> provideTopicSearchFeature(
      TopicsSearchReducer reducer, TopicsRepository repository,
      Feature<TopicsMessage, TopicsState, TopicsEffect> mainCore) {
    // A null return from the module method ends in a NullPointerException here, instead of a null
    // Feature being injected.
    return Preconditions.checkNotNullFromProvides(TopicsActivityModule.provideTopicSearchFeature(reducer, repository, mainCore));
  }
}
