/*
 * Supplies WidgetsRestApi by passing a Retrofit obtained from the provider to
 * NetworkModule.provideWidgetsRestApi and null-checking the result.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.network.api.WidgetsRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideWidgetsRestApiFactory implements Factory<WidgetsRestApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideWidgetsRestApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WidgetsRestApi get() {
    // The public static method can be called with a Retrofit already in hand; get() only adds the
    // provider lookup in front of it.
    return provideWidgetsRestApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideWidgetsRestApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideWidgetsRestApiFactory(module, retrofitProvider);
  }

  public static WidgetsRestApi provideWidgetsRestApi(NetworkModule instance, Retrofit retrofit) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetsRestApi(retrofit));
  }
}
