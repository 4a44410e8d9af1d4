/*
 * Builds the CannedPhrasesApi by passing a Retrofit taken from its provider to
 * NetworkModule.provideApi. Retrofit is resolved on each get, not when the factory is made, so
 * constructing this factory never builds Retrofit.
 */
package com.fensanix.canned.di;

import com.fensanix.canned.api.CannedPhrasesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideApiFactory implements Factory<CannedPhrasesApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CannedPhrasesApi get() {
    // Retrofit is fetched first and the module method runs second; if obtaining Retrofit throws,
    // provideApi is never called.
    return provideApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiFactory(module, retrofitProvider);
  }

  // For callers that already hold a Retrofit; the same null check applies as through get.
  public static CannedPhrasesApi provideApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
