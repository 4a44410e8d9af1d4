/*
 * Supplies the SocketMessageDelegatesManager by resolving the string-keyed delegate map and the
 * fallback delegate, then passing both to SocketModule.provideDelegatesManager. The graph calls
 * get() on a factory from create(), or calls the static provide method directly with resolved
 * arguments. A null manager from the module throws instead of being returned.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.network.socket.SocketMessageDelegate;
import com.fensanix.mobile.network.socket.SocketMessageDelegatesManager;
import com.fensanix.mobile.network.socket.delegates.FallbackSocketMessageDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SocketModule_ProvideDelegatesManagerFactory implements Factory<SocketMessageDelegatesManager> {
  private final Provider<Map<String, SocketMessageDelegate>> delegatesProvider;

  private final Provider<FallbackSocketMessageDelegate> fallbackDelegateProvider;

  public SocketModule_ProvideDelegatesManagerFactory(
      Provider<Map<String, SocketMessageDelegate>> delegatesProvider,
      Provider<FallbackSocketMessageDelegate> fallbackDelegateProvider) {
    this.delegatesProvider = delegatesProvider;
    this.fallbackDelegateProvider = fallbackDelegateProvider;
  }

  @Override
  public SocketMessageDelegatesManager get() {
    // Both inputs are resolved on each call. The factory keeps no manager, so any sharing of the
    // result depends on scoping applied outside this class.
    return provideDelegatesManager(delegatesProvider.get(), fallbackDelegateProvider.get());
  }

  public static SocketModule_ProvideDelegatesManagerFactory create(
      Provider<Map<String, SocketMessageDelegate>> delegatesProvider,
      Provider<FallbackSocketMessageDelegate> fallbackDelegateProvider) {
    return new SocketModule_ProvideDelegatesManagerFactory(delegatesProvider, fallbackDelegateProvider);
  }

  public static SocketMessageDelegatesManager provideDelegatesManager(
      Map<String, SocketMessageDelegate> delegates, FallbackSocketMessageDelegate fallbackDelegate) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(SocketModule.provideDelegatesManager(delegates, fallbackDelegate));
  }
}
