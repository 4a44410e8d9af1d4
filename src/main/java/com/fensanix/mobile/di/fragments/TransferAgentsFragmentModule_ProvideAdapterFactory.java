/*
 * Produces the diff-based adapter for the transfer agents list. get() resolves the set of
 * AgentItemData delegates from its provider and hands it to the module, which builds the
 * SimpleDiffAdapter. The static provideAdapter makes that call directly and rejects a null result.
 * The set comes from a separate provider, so how its members are assembled is decided wherever
 * those delegate bindings are declared.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;
import com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class TransferAgentsFragmentModule_ProvideAdapterFactory implements Factory<SimpleDiffAdapter<AgentItemData>> {
  private final TransferAgentsFragmentModule module;

  private final Provider<Set<AdapterDelegate<AgentItemData>>> delegatesProvider;

  public TransferAgentsFragmentModule_ProvideAdapterFactory(TransferAgentsFragmentModule module,
      Provider<Set<AdapterDelegate<AgentItemData>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleDiffAdapter<AgentItemData> get() {
    // delegatesProvider.get() runs on each call, so each request gets a freshly resolved set.
    return provideAdapter(module, delegatesProvider.get());
  }

  public static TransferAgentsFragmentModule_ProvideAdapterFactory create(
      TransferAgentsFragmentModule module,
      Provider<Set<AdapterDelegate<AgentItemData>>> delegatesProvider) {
    return new TransferAgentsFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static SimpleDiffAdapter<AgentItemData> provideAdapter(TransferAgentsFragmentModule instance,
      Set<AdapterDelegate<AgentItemData>> delegates) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
