/*
 * Supplies the emoji diff comparator by delegating to EmojiFragmentModule.provideComparator, which
 * takes no dependencies, so the factory holds nothing but the module.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.model.pojo.emoji.Emoji;
import com.fensanix.mobile.support.dg.AdapterDelegateItem;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffComparator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmojiFragmentModule_ProvideComparatorFactory implements Factory<SimpleDiffComparator<AdapterDelegateItem<Emoji>>> {
  private final EmojiFragmentModule module;

  public EmojiFragmentModule_ProvideComparatorFactory(EmojiFragmentModule module) {
    this.module = module;
  }

  @Override
  public SimpleDiffComparator<AdapterDelegateItem<Emoji>> get() {
    return provideComparator(module);
  }

  public static EmojiFragmentModule_ProvideComparatorFactory create(EmojiFragmentModule module) {
    return new EmojiFragmentModule_ProvideComparatorFactory(module);
  }

  public static SimpleDiffComparator<AdapterDelegateItem<Emoji>> provideComparator(
      EmojiFragmentModule instance) {
    // Each call gets a new EmojiAdapterComparator from the module; a null return would throw a
    // NullPointerException in this check.
    return Preconditions.checkNotNullFromProvides(instance.provideComparator());
  }
}
