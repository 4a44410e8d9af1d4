/*
 * Supplies SimpleDiffAdapter<Emoji> by calling EmojiFragmentModule.provideAdapter with the
 * delegate set and the comparator. Unlike the delegate factories in this package, get() resolves
 * both providers to concrete values before the call, so the adapter is built from the set and
 * comparator as they exist at that moment. create builds the factory, and the static
 * provideAdapter runs the checked module call for callers that already hold both values.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.model.pojo.emoji.Emoji;
import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.AdapterDelegateItem;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffComparator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class EmojiFragmentModule_ProvideAdapterFactory implements Factory<SimpleDiffAdapter<Emoji>> {
  private final EmojiFragmentModule module;

  private final Provider<Set<AdapterDelegate<Emoji>>> delegatesProvider;

  private final Provider<SimpleDiffComparator<AdapterDelegateItem<Emoji>>> comparatorProvider;

  public EmojiFragmentModule_ProvideAdapterFactory(EmojiFragmentModule module,
      Provider<Set<AdapterDelegate<Emoji>>> delegatesProvider,
      Provider<SimpleDiffComparator<AdapterDelegateItem<Emoji>>> comparatorProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
    this.comparatorProvider = comparatorProvider;
  }

  @Override
  public SimpleDiffAdapter<Emoji> get() {
    // Each get() yields a new adapter, because the module constructs one with new on every call
    // and this class keeps no copy.
    return provideAdapter(module, delegatesProvider.get(), comparatorProvider.get());
  }

  public static EmojiFragmentModule_ProvideAdapterFactory create(EmojiFragmentModule module,
      Provider<Set<AdapterDelegate<Emoji>>> delegatesProvider,
      Provider<SimpleDiffComparator<AdapterDelegateItem<Emoji>>> comparatorProvider) {
    return new EmojiFragmentModule_ProvideAdapterFactory(module, delegatesProvider, comparatorProvider);
  }

  public static SimpleDiffAdapter<Emoji> provideAdapter(EmojiFragmentModule instance,
      Set<AdapterDelegate<Emoji>> delegates,
      SimpleDiffComparator<AdapterDelegateItem<Emoji>> comparator) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers can count on a non-null adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates, comparator));
  }
}
