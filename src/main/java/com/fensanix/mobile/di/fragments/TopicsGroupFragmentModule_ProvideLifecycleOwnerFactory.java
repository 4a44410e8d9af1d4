/*
 * Provides a LifecycleOwner for the topics-group screen, derived by
 * TopicsGroupFragmentModule.provideLifecycleOwner from the TopicsGroupFragment that its provider
 * yields. Bindings that ask for a LifecycleOwner in this graph receive whatever that module method
 * returns.
 */
package com.fensanix.mobile.di.fragments;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ui.topics.group.TopicsGroupFragment;

public final class TopicsGroupFragmentModule_ProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final TopicsGroupFragmentModule module;

  private final Provider<TopicsGroupFragment> fragmentProvider;

  public TopicsGroupFragmentModule_ProvideLifecycleOwnerFactory(TopicsGroupFragmentModule module,
      Provider<TopicsGroupFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LifecycleOwner get() {
    // The fragment is fetched on every get rather than when the factory is created, so the factory
    // can exist before the fragment is available.
    return provideLifecycleOwner(module, fragmentProvider.get());
  }

  public static TopicsGroupFragmentModule_ProvideLifecycleOwnerFactory create(
      TopicsGroupFragmentModule module, Provider<TopicsGroupFragment> fragmentProvider) {
    return new TopicsGroupFragmentModule_ProvideLifecycleOwnerFactory(module, fragmentProvider);
  }

  public static LifecycleOwner provideLifecycleOwner(TopicsGroupFragmentModule instance,
      TopicsGroupFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleOwner(fragment));
  }
}
