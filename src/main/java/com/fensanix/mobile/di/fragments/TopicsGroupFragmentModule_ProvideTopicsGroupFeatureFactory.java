/*
 * Assembles the topics-group Feature, typed by TopicsGroup messages, state and effects, from three
 * inputs: the group reducer, the topics repository, and the parent Feature typed by the broader
 * Topics message, state and effect types. get resolves all three providers and hands them to
 * TopicsGroupFragmentModule.provideTopicsGroupFeature, and the view-model factory binding then
 * takes the result.
 */
package com.fensanix.mobile.di.fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import repository.TopicsRepository;

import tea.Feature;

import ui.topics.TopicsEffect;
import ui.topics.TopicsMessage;
import ui.topics.TopicsState;
import ui.topics.group.TopicsGroupEffect;
import ui.topics.group.TopicsGroupMessage;
import ui.topics.group.TopicsGroupReducer;
import ui.topics.group.TopicsGroupState;

public final class TopicsGroupFragmentModule_ProvideTopicsGroupFeatureFactory implements Factory<Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect>> {
  private final TopicsGroupFragmentModule module;

  private final Provider<TopicsGroupReducer> reducerProvider;

  private final Provider<TopicsRepository> topicsRepositoryProvider;

  /**
   * Source of the outer Topics Feature, passed in as the third input; which instance arrives
   * depends on how this provider is bound in the graph.
   */
  private final Provider<Feature<TopicsMessage, TopicsState, TopicsEffect>> mainCoreProvider;

  public TopicsGroupFragmentModule_ProvideTopicsGroupFeatureFactory(
      TopicsGroupFragmentModule module, Provider<TopicsGroupReducer> reducerProvider,
      Provider<TopicsRepository> topicsRepositoryProvider,
      Provider<Feature<TopicsMessage, TopicsState, TopicsEffect>> mainCoreProvider) {
    this.module = module;
    this.reducerProvider = reducerProvider;
    this.topicsRepositoryProvider = topicsRepositoryProvider;
    this.mainCoreProvider = mainCoreProvider;
  }

  @Override
  public Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect> get() {
    // All three providers are resolved on each get, in the order reducer, repository, parent
    // Feature, before the module method runs.
    return provideTopicsGroupFeature(module, reducerProvider.get(), topicsRepositoryProvider.get(), mainCoreProvider.get());
  }

  public static TopicsGroupFragmentModule_ProvideTopicsGroupFeatureFactory create(
      TopicsGroupFragmentModule module, Provider<TopicsGroupReducer> reducerProvider,
      Provider<TopicsRepository> topicsRepositoryProvider,
      Provider<Feature<TopicsMessage, TopicsState, TopicsEffect>> mainCoreProvider) {
    return new TopicsGroupFragmentModule_ProvideTopicsGroupFeatureFactory(module, reducerProvider, topicsRepositoryProvider, mainCoreProvider);
  }

  public static Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect> provideTopicsGroupFeature(
      TopicsGroupFragmentModule instance, TopicsGroupReducer reducer,
      TopicsRepository topicsRepository,
      Feature<TopicsMessage, TopicsState, TopicsEffect> mainCore) {
    // A null Feature from the module raises an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideTopicsGroupFeature(reducer, topicsRepository, mainCore));
  }
}
