/*
 * Wraps NetworkModule.provideResponseFactory as a Factory of ApiResponse.Factory. Both get() and
 * the static method call the module method and reject a null result through Preconditions.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.network.retrofit.ApiResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideResponseFactoryFactory implements Factory<ApiResponse.Factory> {
  private final NetworkModule module;

  public NetworkModule_ProvideResponseFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiResponse.Factory get() {
    return provideResponseFactory(module);
  }

  public static NetworkModule_ProvideResponseFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideResponseFactoryFactory(module);
  }

  public static ApiResponse.Factory provideResponseFactory(NetworkModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideResponseFactory());
  }
}
