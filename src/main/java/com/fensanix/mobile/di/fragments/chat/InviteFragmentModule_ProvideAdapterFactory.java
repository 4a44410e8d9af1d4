/*
 * Exposes InviteFragmentModule.provideAdapter as a Dagger Factory for InviteAdapter. get()
 * resolves the delegate set through its provider and passes it, with the stored module, to the
 * static provideAdapter. That method calls the module and rejects a null result.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.chat.invite.InviteAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class InviteFragmentModule_ProvideAdapterFactory implements Factory<InviteAdapter> {
  private final InviteFragmentModule module;

  private final Provider<Set<AdapterDelegate<Long>>> delegatesProvider;

  public InviteFragmentModule_ProvideAdapterFactory(InviteFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public InviteAdapter get() {
    // The delegate set is fetched on every get(), and each call builds a new adapter.
    return provideAdapter(module, delegatesProvider.get());
  }

  public static InviteFragmentModule_ProvideAdapterFactory create(InviteFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    return new InviteFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static InviteAdapter provideAdapter(InviteFragmentModule instance,
      Set<AdapterDelegate<Long>> delegates) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
