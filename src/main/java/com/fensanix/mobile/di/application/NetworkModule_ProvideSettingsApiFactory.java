/*
 * Produces the SettingsApi by resolving Retrofit from its provider and passing it to
 * NetworkModule.provideSettingsApi. The result is checked for null before it is returned.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.network.api.SettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSettingsApiFactory implements Factory<SettingsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSettingsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsApi get() {
    // The Retrofit provider is resolved on every call. This factory keeps no instance of its own,
    // so any sharing depends on the Retrofit binding and the module method.
    return provideSettingsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSettingsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSettingsApiFactory(module, retrofitProvider);
  }

  public static SettingsApi provideSettingsApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsApi(retrofit));
  }
}
