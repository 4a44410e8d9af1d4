/*
 * Supplies the FallbackSocketMessageDelegate by resolving Schedulers from its provider and passing
 * it to SocketModule.provideFallbackDelegate. A null result throws.
 */
package com.fensanix.mobile.di.application;

import async.Schedulers;

import com.fensanix.mobile.network.socket.delegates.FallbackSocketMessageDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketModule_ProvideFallbackDelegateFactory implements Factory<FallbackSocketMessageDelegate> {
  /**
   * Keeping the provider defers resolving Schedulers until a delegate is actually requested.
   */
  private final Provider<Schedulers> schedulersProvider;

  public SocketModule_ProvideFallbackDelegateFactory(Provider<Schedulers> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public FallbackSocketMessageDelegate get() {
    // A new delegate is built on every get(), because this class caches nothing; any
    // single-instance behaviour comes from scoping applied around the factory.
    return provideFallbackDelegate(schedulersProvider.get());
  }

  public static SocketModule_ProvideFallbackDelegateFactory create(
      Provider<Schedulers> schedulersProvider) {
    return new SocketModule_ProvideFallbackDelegateFactory(schedulersProvider);
  }

  public static FallbackSocketMessageDelegate provideFallbackDelegate(Schedulers schedulers) {
    // The null check fails fast with a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(SocketModule.provideFallbackDelegate(schedulers));
  }
}
