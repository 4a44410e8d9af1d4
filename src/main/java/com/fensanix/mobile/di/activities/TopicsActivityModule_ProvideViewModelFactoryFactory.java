/*
 * Builds a TopicsViewModelFactory from the topics Feature: get first resolves the Feature through
 * the stored provider, then passes it to the static TopicsActivityModule.provideViewModelFactory.
 * Nothing is cached here, so each get calls the provider and the module method again.
 */
package com.fensanix.mobile.di.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tea.Feature;

import ui.topics.TopicsEffect;
import ui.topics.TopicsMessage;
import ui.topics.TopicsState;
import ui.topics.TopicsViewModelFactory;

public final class TopicsActivityModule_ProvideViewModelFactoryFactory implements Factory<TopicsViewModelFactory> {
  /**
   * Supplies the Feature lazily; it is resolved only when get runs.
   */
  private final Provider<Feature<TopicsMessage, TopicsState, TopicsEffect>> coreProvider;

  public TopicsActivityModule_ProvideViewModelFactoryFactory(
      Provider<Feature<TopicsMessage, TopicsState, TopicsEffect>> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public TopicsViewModelFactory get() {
    return provideViewModelFactory(coreProvider.get());
  }

  public static TopicsActivityModule_ProvideViewModelFactoryFactory create(
      Provider<Feature<TopicsMessage, TopicsState, TopicsEffect>> coreProvider) {
    return new TopicsActivityModule_ProvideViewModelFactoryFactory(coreProvider);
  }

  public static TopicsViewModelFactory provideViewModelFactory(
      Feature<TopicsMessage, TopicsState, TopicsEffect> core) {
    // Rejects a null factory from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TopicsActivityModule.provideViewModelFactory(core));
  }
}
