/*
 * Builds the main topics Feature on demand: get resolves a reducer, the repository and the
 * TopicsView from stored providers and hands them to TopicsActivityModule.provideTopicsFeature,
 * with a null check on the result.
 */
package com.fensanix.mobile.di.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import repository.TopicsRepository;

import tea.Feature;

import ui.topics.TopicsEffect;
import ui.topics.TopicsMessage;
import ui.topics.TopicsReducer;
import ui.topics.TopicsState;
import ui.topics.TopicsView;

public final class TopicsActivityModule_ProvideTopicsFeatureFactory implements Factory<Feature<TopicsMessage, TopicsState, TopicsEffect>> {
  private final Provider<TopicsReducer> reducerProvider;

  private final Provider<TopicsRepository> topicsRepositoryProvider;

  /**
   * Supplies the view that the topics effect handler is built over.
   */
  private final Provider<TopicsView> topicsViewProvider;

  public TopicsActivityModule_ProvideTopicsFeatureFactory(Provider<TopicsReducer> reducerProvider,
      Provider<TopicsRepository> topicsRepositoryProvider,
      Provider<TopicsView> topicsViewProvider) {
    this.reducerProvider = reducerProvider;
    this.topicsRepositoryProvider = topicsRepositoryProvider;
    this.topicsViewProvider = topicsViewProvider;
  }

  @Override
  public Feature<TopicsMessage, TopicsState, TopicsEffect> get() {
    // Each get yields a new Feature with a new TopicsState. One instance per activity scope
    // requires the caller to reuse the result rather than call get again.
    return provideTopicsFeature(reducerProvider.get(), topicsRepositoryProvider.get(), topicsViewProvider.get());
  }

  public static TopicsActivityModule_ProvideTopicsFeatureFactory create(
      Provider<TopicsReducer> reducerProvider, Provider<TopicsRepository> topicsRepositoryProvider,
      Provider<TopicsView> topicsViewProvider) {
    return new TopicsActivityModule_ProvideTopicsFeatureFactory(reducerProvider, topicsRepositoryProvider, topicsViewProvider);
  }

  public static Feature<TopicsMessage, TopicsState, TopicsEffect> provideTopicsFeature(
      TopicsReducer reducer, TopicsRepository topicsRepository, TopicsView view) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TopicsActivityModule.provideTopicsFeature(reducer, topicsRepository, view));
  }
}
