/*
 * Creates the adapter delegate that renders group items on the transfer groups page. The
 * TransferGroupsFragment is resolved at get() time, while the GroupItemViewModel provider is
 * handed to the module untouched, leaving the module to decide when and how often view models are
 * obtained. A null delegate from the module fails with NullPointerException.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.transfer.pages.groups.TransferGroupsFragment;
import com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemData;
import com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransferGroupsFragmentModule_ProvideGroupDelegateFactory implements Factory<AdapterDelegate<GroupItemData>> {
  private final TransferGroupsFragmentModule module;

  private final Provider<TransferGroupsFragment> fragmentProvider;

  /**
   * Stored as a Provider rather than an instance; resolving it in the constructor or in get()
   * would bind one view model to the delegate.
   */
  private final Provider<GroupItemViewModel> itemViewModelProvider;

  public TransferGroupsFragmentModule_ProvideGroupDelegateFactory(
      TransferGroupsFragmentModule module, Provider<TransferGroupsFragment> fragmentProvider,
      Provider<GroupItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<GroupItemData> get() {
    return provideGroupDelegate(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static TransferGroupsFragmentModule_ProvideGroupDelegateFactory create(
      TransferGroupsFragmentModule module, Provider<TransferGroupsFragment> fragmentProvider,
      Provider<GroupItemViewModel> itemViewModelProvider) {
    return new TransferGroupsFragmentModule_ProvideGroupDelegateFactory(module, fragmentProvider, itemViewModelProvider);
  }

  /**
   * This static form serves a caller that already has a resolved fragment and wants to skip the
   * factory object.
   */
  public static AdapterDelegate<GroupItemData> provideGroupDelegate(
      TransferGroupsFragmentModule instance, TransferGroupsFragment fragment,
      Provider<GroupItemViewModel> itemViewModelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideGroupDelegate(fragment, itemViewModelProvider));
  }
}
