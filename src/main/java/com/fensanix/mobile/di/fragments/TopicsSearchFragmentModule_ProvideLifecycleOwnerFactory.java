/*
 * Supplies the LifecycleOwner for the topic-search screen by resolving the TopicsSearchFragment
 * and letting the module map it to a lifecycle owner. The fragment is fetched from its provider on
 * every get() call, and a null result from the module fails with NullPointerException.
 */
package com.fensanix.mobile.di.fragments;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ui.topics.search.TopicsSearchFragment;

public final class TopicsSearchFragmentModule_ProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final TopicsSearchFragmentModule module;

  private final Provider<TopicsSearchFragment> fragmentProvider;

  public TopicsSearchFragmentModule_ProvideLifecycleOwnerFactory(TopicsSearchFragmentModule module,
      Provider<TopicsSearchFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LifecycleOwner get() {
    return provideLifecycleOwner(module, fragmentProvider.get());
  }

  public static TopicsSearchFragmentModule_ProvideLifecycleOwnerFactory create(
      TopicsSearchFragmentModule module, Provider<TopicsSearchFragment> fragmentProvider) {
    return new TopicsSearchFragmentModule_ProvideLifecycleOwnerFactory(module, fragmentProvider);
  }

  /**
   * This static entry lets a caller that already holds the module and fragment skip creating a
   * factory instance.
   */
  public static LifecycleOwner provideLifecycleOwner(TopicsSearchFragmentModule instance,
      TopicsSearchFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleOwner(fragment));
  }
}
