/*
 * Exposes NetworkModule.provideUserAgentInterceptor as a Factory of OkHttp Interceptor. It needs
 * no other dependency, so only the module is stored.
 */
package com.fensanix.mobile.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideUserAgentInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideUserAgentInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideUserAgentInterceptor(module);
  }

  public static NetworkModule_ProvideUserAgentInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideUserAgentInterceptorFactory(module);
  }

  public static Interceptor provideUserAgentInterceptor(NetworkModule instance) {
    // Throws NullPointerException if the module returns a null interceptor, so a missing
    // interceptor fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAgentInterceptor());
  }
}
