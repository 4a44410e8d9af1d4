/*
 * Supplies the emoji entry AdapterDelegate<Emoji> by calling
 * EmojiFragmentModule.provideEntryItemDelegate. get() resolves the EmojiFragment, whose
 * getViewModel() the module then calls, and passes the EntryItemViewModel provider through so the
 * delegate can obtain item view models itself. create and the static provideEntryItemDelegate lead
 * to the same checked module call.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.model.pojo.emoji.Emoji;
import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.dialogs.emoji.EmojiFragment;
import com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmojiFragmentModule_ProvideEntryItemDelegateFactory implements Factory<AdapterDelegate<Emoji>> {
  private final EmojiFragmentModule module;

  private final Provider<EmojiFragment> fragmentProvider;

  private final Provider<EntryItemViewModel> itemViewModelProvider;

  public EmojiFragmentModule_ProvideEntryItemDelegateFactory(EmojiFragmentModule module,
      Provider<EmojiFragment> fragmentProvider,
      Provider<EntryItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<Emoji> get() {
    // Every call builds a new EntryItemDelegate, because the module uses new each time and nothing
    // here caches the result.
    return provideEntryItemDelegate(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static EmojiFragmentModule_ProvideEntryItemDelegateFactory create(
      EmojiFragmentModule module, Provider<EmojiFragment> fragmentProvider,
      Provider<EntryItemViewModel> itemViewModelProvider) {
    return new EmojiFragmentModule_ProvideEntryItemDelegateFactory(module, fragmentProvider, itemViewModelProvider);
  }

  public static AdapterDelegate<Emoji> provideEntryItemDelegate(EmojiFragmentModule instance,
      EmojiFragment fragment, Provider<EntryItemViewModel> itemViewModelProvider) {
    // The module's result is checked for null, and a NullPointerException is thrown if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideEntryItemDelegate(fragment, itemViewModelProvider));
  }
}
