/*
 * Supplies a TopicsSearchViewModelFactory on demand: get pulls a search Feature from the stored
 * provider, passes it to TopicsActivityModule.provideSearchViewModelFactory and checks the result
 * for null. The constructor and create only store the provider.
 */
package com.fensanix.mobile.di.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tea.Feature;

import ui.topics.search.TopicsSearchEffect;
import ui.topics.search.TopicsSearchMessage;
import ui.topics.search.TopicsSearchState;
import ui.topics.search.TopicsSearchViewModelFactory;

public final class TopicsActivityModule_ProvideSearchViewModelFactoryFactory implements Factory<TopicsSearchViewModelFactory> {
  private final Provider<Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect>> coreProvider;

  public TopicsActivityModule_ProvideSearchViewModelFactoryFactory(
      Provider<Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect>> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public TopicsSearchViewModelFactory get() {
    // The provider is queried on every get, so with the unscoped search Feature binding each call
    // wraps a different Feature.
    return provideSearchViewModelFactory(coreProvider.get());
  }

  public static TopicsActivityModule_ProvideSearchViewModelFactoryFactory create(
      Provider<Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect>> coreProvider) {
    return new TopicsActivityModule_ProvideSearchViewModelFactoryFactory(coreProvider);
  }

  public static TopicsSearchViewModelFactory provideSearchViewModelFactory(
      Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect> core) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(TopicsActivityModule.provideSearchViewModelFactory(core));
  }
}
