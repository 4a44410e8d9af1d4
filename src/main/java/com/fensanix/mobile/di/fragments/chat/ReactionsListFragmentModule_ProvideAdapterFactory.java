/*
 * Exposes ReactionsListFragmentModule.provideAdapter as a Dagger Factory for a SimpleDiffAdapter
 * of ReactionsInfo. The instance form pulls the delegate set from its provider on each get(),
 * while the static form takes the set directly. Both call the module and reject a null result.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;
import com.fensanix.mobile.ui.chat.reactions.items.ReactionsInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class ReactionsListFragmentModule_ProvideAdapterFactory implements Factory<SimpleDiffAdapter<ReactionsInfo>> {
  private final ReactionsListFragmentModule module;

  private final Provider<Set<AdapterDelegate<ReactionsInfo>>> delegatesProvider;

  public ReactionsListFragmentModule_ProvideAdapterFactory(ReactionsListFragmentModule module,
      Provider<Set<AdapterDelegate<ReactionsInfo>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleDiffAdapter<ReactionsInfo> get() {
    // A new adapter is built on every call, since the module method constructs one each time.
    return provideAdapter(module, delegatesProvider.get());
  }

  public static ReactionsListFragmentModule_ProvideAdapterFactory create(
      ReactionsListFragmentModule module,
      Provider<Set<AdapterDelegate<ReactionsInfo>>> delegatesProvider) {
    return new ReactionsListFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static SimpleDiffAdapter<ReactionsInfo> provideAdapter(ReactionsListFragmentModule instance,
      Set<AdapterDelegate<ReactionsInfo>> delegates) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
