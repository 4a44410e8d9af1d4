/*
 * Produces the diff-based adapter for the transfer groups list. get() resolves the set of
 * GroupItemData delegates and passes it to the module's provideAdapter. The static provideAdapter
 * makes that call directly and throws NullPointerException when the module returns null. Every
 * get() builds through the module again, and this class holds no instance.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;
import com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class TransferGroupsFragmentModule_ProvideAdapterFactory implements Factory<SimpleDiffAdapter<GroupItemData>> {
  private final TransferGroupsFragmentModule module;

  /**
   * The set is resolved afresh on every get(), so it reflects whatever delegates are bound for
   * GroupItemData at call time.
   */
  private final Provider<Set<AdapterDelegate<GroupItemData>>> delegatesProvider;

  public TransferGroupsFragmentModule_ProvideAdapterFactory(TransferGroupsFragmentModule module,
      Provider<Set<AdapterDelegate<GroupItemData>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleDiffAdapter<GroupItemData> get() {
    return provideAdapter(module, delegatesProvider.get());
  }

  public static TransferGroupsFragmentModule_ProvideAdapterFactory create(
      TransferGroupsFragmentModule module,
      Provider<Set<AdapterDelegate<GroupItemData>>> delegatesProvider) {
    return new TransferGroupsFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static SimpleDiffAdapter<GroupItemData> provideAdapter(TransferGroupsFragmentModule instance,
      Set<AdapterDelegate<GroupItemData>> delegates) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
