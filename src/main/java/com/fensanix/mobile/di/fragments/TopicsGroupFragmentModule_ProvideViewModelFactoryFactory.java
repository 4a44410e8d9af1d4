/*
 * Produces the TopicsGroupViewModelFactory from the topics-group Feature: get resolves the Feature
 * through its provider and passes it to TopicsGroupFragmentModule.provideViewModelFactory. This is
 * the last link in the chain that runs from reducer, repository and parent Feature, through the
 * group Feature, to the view-model factory.
 */
package com.fensanix.mobile.di.fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tea.Feature;

import ui.topics.group.TopicsGroupEffect;
import ui.topics.group.TopicsGroupMessage;
import ui.topics.group.TopicsGroupState;
import ui.topics.group.TopicsGroupViewModelFactory;

public final class TopicsGroupFragmentModule_ProvideViewModelFactoryFactory implements Factory<TopicsGroupViewModelFactory> {
  private final TopicsGroupFragmentModule module;

  private final Provider<Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect>> coreProvider;

  public TopicsGroupFragmentModule_ProvideViewModelFactoryFactory(
      TopicsGroupFragmentModule module,
      Provider<Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect>> coreProvider) {
    this.module = module;
    this.coreProvider = coreProvider;
  }

  @Override
  public TopicsGroupViewModelFactory get() {
    // The Feature is fetched anew on every get, so any reuse of one Feature instance must come
    // from scoping in the graph, not from this class.
    return provideViewModelFactory(module, coreProvider.get());
  }

  public static TopicsGroupFragmentModule_ProvideViewModelFactoryFactory create(
      TopicsGroupFragmentModule module,
      Provider<Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect>> coreProvider) {
    return new TopicsGroupFragmentModule_ProvideViewModelFactoryFactory(module, coreProvider);
  }

  public static TopicsGroupViewModelFactory provideViewModelFactory(
      TopicsGroupFragmentModule instance,
      Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect> core) {
    // A null result from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(core));
  }
}
