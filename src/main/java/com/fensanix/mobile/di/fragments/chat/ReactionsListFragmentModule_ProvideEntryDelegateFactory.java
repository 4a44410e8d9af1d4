/*
 * Wraps ReactionsListFragmentModule.provideEntryDelegate as a Dagger Factory that supplies the
 * reactions row delegate. It keeps the module plus providers for the fragment and the item view
 * model. get() resolves the fragment, forwards the view model provider unresolved and routes both
 * through the static method. That method calls the module and null-checks its result.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.reactions.ReactionsListFragment;
import com.fensanix.mobile.ui.chat.reactions.items.ReactionsInfo;
import com.fensanix.mobile.ui.chat.reactions.items.ReactionsListItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReactionsListFragmentModule_ProvideEntryDelegateFactory implements Factory<AdapterDelegate<ReactionsInfo>> {
  private final ReactionsListFragmentModule module;

  private final Provider<ReactionsListFragment> fragmentProvider;

  private final Provider<ReactionsListItemViewModel> itemViewModelProvider;

  public ReactionsListFragmentModule_ProvideEntryDelegateFactory(ReactionsListFragmentModule module,
      Provider<ReactionsListFragment> fragmentProvider,
      Provider<ReactionsListItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<ReactionsInfo> get() {
    // Only the fragment is fetched here; the view model provider is passed along so the delegate
    // decides when to create view models.
    return provideEntryDelegate(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static ReactionsListFragmentModule_ProvideEntryDelegateFactory create(
      ReactionsListFragmentModule module, Provider<ReactionsListFragment> fragmentProvider,
      Provider<ReactionsListItemViewModel> itemViewModelProvider) {
    return new ReactionsListFragmentModule_ProvideEntryDelegateFactory(module, fragmentProvider, itemViewModelProvider);
  }

  public static AdapterDelegate<ReactionsInfo> provideEntryDelegate(
      ReactionsListFragmentModule instance, ReactionsListFragment fragment,
      Provider<ReactionsListItemViewModel> itemViewModelProvider) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEntryDelegate(fragment, itemViewModelProvider));
  }
}
