/*
 * Supplies the chat info adapter on demand. It fetches the delegate set from its provider and
 * passes it to ChatInfoFragmentModule.provideAdapter, which adds every delegate to a new
 * SimpleDiffAdapter.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class ChatInfoFragmentModule_ProvideAdapterFactory implements Factory<SimpleDiffAdapter<Long>> {
  private final ChatInfoFragmentModule module;

  private final Provider<Set<AdapterDelegate<Long>>> delegatesProvider;

  public ChatInfoFragmentModule_ProvideAdapterFactory(ChatInfoFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleDiffAdapter<Long> get() {
    // The set is read from its provider on each call; nothing is stored between calls.
    return provideAdapter(module, delegatesProvider.get());
  }

  public static ChatInfoFragmentModule_ProvideAdapterFactory create(ChatInfoFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    return new ChatInfoFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static SimpleDiffAdapter<Long> provideAdapter(ChatInfoFragmentModule instance,
      Set<AdapterDelegate<Long>> delegates) {
    // checkNotNullFromProvides throws NullPointerException if provideAdapter returns null, so
    // callers never receive a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
