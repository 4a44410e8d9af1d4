/*
 * Supplies the emoji header AdapterDelegate<Emoji> through
 * EmojiFragmentModule.provideHeaderItemDelegate. On each get(), the fragment is fetched from its
 * provider while the HeaderItemViewModel provider is passed on unresolved, so the
 * HeaderItemDelegate decides when to request a view model. The static create builds the factory,
 * and the static provideHeaderItemDelegate performs the module call with its non-null check.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.model.pojo.emoji.Emoji;
import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.dialogs.emoji.EmojiFragment;
import com.fensanix.mobile.ui.dialogs.emoji.items.header.HeaderItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmojiFragmentModule_ProvideHeaderItemDelegateFactory implements Factory<AdapterDelegate<Emoji>> {
  private final EmojiFragmentModule module;

  private final Provider<EmojiFragment> fragmentProvider;

  private final Provider<HeaderItemViewModel> viewModelProvider;

  public EmojiFragmentModule_ProvideHeaderItemDelegateFactory(EmojiFragmentModule module,
      Provider<EmojiFragment> fragmentProvider, Provider<HeaderItemViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AdapterDelegate<Emoji> get() {
    // A new HeaderItemDelegate results from each call, since the module constructs one per call.
    return provideHeaderItemDelegate(module, fragmentProvider.get(), viewModelProvider);
  }

  public static EmojiFragmentModule_ProvideHeaderItemDelegateFactory create(
      EmojiFragmentModule module, Provider<EmojiFragment> fragmentProvider,
      Provider<HeaderItemViewModel> viewModelProvider) {
    return new EmojiFragmentModule_ProvideHeaderItemDelegateFactory(module, fragmentProvider, viewModelProvider);
  }

  public static AdapterDelegate<Emoji> provideHeaderItemDelegate(EmojiFragmentModule instance,
      EmojiFragment fragment, Provider<HeaderItemViewModel> viewModelProvider) {
    // A null from the module becomes a NullPointerException here rather than an empty slot in the
    // delegate set.
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderItemDelegate(fragment, viewModelProvider));
  }
}
