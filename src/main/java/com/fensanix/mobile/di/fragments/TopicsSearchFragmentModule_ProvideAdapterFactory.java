/*
 * Builds the topic-search list adapter on demand. Each get() pulls the current set of adapter
 * delegates from its provider and passes it to the module's provideAdapter, and a null result is
 * rejected.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.core.ui.delegates.AdapterDelegate;
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import ui.topics.search.TopicInfo;

public final class TopicsSearchFragmentModule_ProvideAdapterFactory implements Factory<SimpleAdapter<TopicInfo>> {
  private final TopicsSearchFragmentModule module;

  /**
   * Resolved again on every get(), so each adapter receives whatever delegate set the provider
   * returns at that moment.
   */
  private final Provider<Set<AdapterDelegate<TopicInfo>>> delegatesProvider;

  public TopicsSearchFragmentModule_ProvideAdapterFactory(
      TopicsSearchFragmentModule module,
      Provider<Set<AdapterDelegate<TopicInfo>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleAdapter<TopicInfo> get() {
    return provideAdapter(module, delegatesProvider.get());
  }

  public static TopicsSearchFragmentModule_ProvideAdapterFactory create(
      TopicsSearchFragmentModule module,
      Provider<Set<AdapterDelegate<TopicInfo>>> delegatesProvider) {
    return new TopicsSearchFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static SimpleAdapter<TopicInfo> provideAdapter(TopicsSearchFragmentModule instance,
      Set<AdapterDelegate<TopicInfo>> delegates) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null adapter from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
