/*
 * Supplies SimpleDiffAdapter<Long> for the chat messages screen by calling
 * FragmentChatMessagesModule.provideAdapter with the set of mention delegates. get() resolves the
 * set first, so the adapter is built from the delegates contributed at that point. create and the
 * static provideAdapter expose construction and the checked module call.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class FragmentChatMessagesModule_ProvideAdapterFactory implements Factory<SimpleDiffAdapter<Long>> {
  private final FragmentChatMessagesModule module;

  private final Provider<Set<AdapterDelegate<Long>>> delegatesProvider;

  public FragmentChatMessagesModule_ProvideAdapterFactory(FragmentChatMessagesModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleDiffAdapter<Long> get() {
    // A new adapter comes back on each call, because the module creates one with new every time.
    return provideAdapter(module, delegatesProvider.get());
  }

  public static FragmentChatMessagesModule_ProvideAdapterFactory create(
      FragmentChatMessagesModule module, Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    return new FragmentChatMessagesModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static SimpleDiffAdapter<Long> provideAdapter(FragmentChatMessagesModule instance,
      Set<AdapterDelegate<Long>> delegates) {
    // A null return from the module would throw a NullPointerException in this check.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
