/*
 * Exposes the ChannelsFragment as a LifecycleOwner by resolving the fragment and passing it to
 * ChannelsFragmentModule.provideLifecycleOwner, so code that injects LifecycleOwner in this graph
 * gets whatever that module method returns for the fragment.
 */
package com.fensanix.mobile.di.fragments;

import androidx.lifecycle.LifecycleOwner;

import com.fensanix.mobile.ui.profile.channels.ChannelsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelsFragmentModule_ProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final ChannelsFragmentModule module;

  private final Provider<ChannelsFragment> fragmentProvider;

  public ChannelsFragmentModule_ProvideLifecycleOwnerFactory(ChannelsFragmentModule module,
      Provider<ChannelsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LifecycleOwner get() {
    // Resolves the fragment on each call, so the owner follows whichever fragment instance the
    // provider currently returns.
    return provideLifecycleOwner(module, fragmentProvider.get());
  }

  public static ChannelsFragmentModule_ProvideLifecycleOwnerFactory create(
      ChannelsFragmentModule module, Provider<ChannelsFragment> fragmentProvider) {
    return new ChannelsFragmentModule_ProvideLifecycleOwnerFactory(module, fragmentProvider);
  }

  /**
   * A null result from the module throws NullPointerException here instead of injecting a null
   * owner.
   */
  public static LifecycleOwner provideLifecycleOwner(ChannelsFragmentModule instance,
      ChannelsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleOwner(fragment));
  }
}
