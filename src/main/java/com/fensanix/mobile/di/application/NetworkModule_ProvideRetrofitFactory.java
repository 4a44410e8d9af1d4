/*
 * Builds the Retrofit instance. It pulls an OkHttpClient, a converter factory and a call adapter
 * factory from their providers and hands them to NetworkModule.provideRetrofit. The component
 * calls create once to wire the providers. This class caches nothing, so each get() resolves all
 * three dependencies and calls the module method again.
 */
package com.fensanix.mobile.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterProvider;

  private final Provider<CallAdapter.Factory> callAdapterProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider,
      Provider<CallAdapter.Factory> callAdapterProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the client provider is asked first, then the
    // converter provider, then the call adapter provider.
    return provideRetrofit(module, clientProvider.get(), converterProvider.get(), callAdapterProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider,
      Provider<CallAdapter.Factory> callAdapterProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, clientProvider, converterProvider, callAdapterProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient client,
      Converter.Factory converter, CallAdapter.Factory callAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, converter, callAdapter));
  }
}
