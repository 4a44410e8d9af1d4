/*
 * Builds WsApi from five dependencies: a map of string-keyed OkHttp interceptors, a converter
 * factory, a call adapter factory, and the AuthInterceptor and DistrictInterceptor instances.
 * Unlike the Retrofit-based API factories, it receives no Retrofit or OkHttpClient; the module
 * method gets the separate pieces instead. create wires the five providers once, and each get()
 * resolves them all and calls NetworkModule.provideWsApi again.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.network.api.WsApi;
import com.fensanix.mobile.network.retrofit.AuthInterceptor;
import com.fensanix.mobile.network.retrofit.DistrictInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public final class NetworkModule_ProvideWsApiFactory implements Factory<WsApi> {
  private final NetworkModule module;

  /**
   * Map binding of interceptors keyed by string; this factory passes the map object straight to
   * the module method.
   */
  private final Provider<Map<String, Interceptor>> interceptorsProvider;

  private final Provider<Converter.Factory> converterProvider;

  private final Provider<CallAdapter.Factory> callAdapterProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<DistrictInterceptor> districtInterceptorProvider;

  public NetworkModule_ProvideWsApiFactory(NetworkModule module,
      Provider<Map<String, Interceptor>> interceptorsProvider,
      Provider<Converter.Factory> converterProvider,
      Provider<CallAdapter.Factory> callAdapterProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<DistrictInterceptor> districtInterceptorProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
    this.converterProvider = converterProvider;
    this.callAdapterProvider = callAdapterProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.districtInterceptorProvider = districtInterceptorProvider;
  }

  @Override
  public WsApi get() {
    // All five providers are resolved on every call, in argument order, before the module method
    // runs. If any provider throws, the module method is not reached.
    return provideWsApi(module, interceptorsProvider.get(), converterProvider.get(), callAdapterProvider.get(), authInterceptorProvider.get(), districtInterceptorProvider.get());
  }

  public static NetworkModule_ProvideWsApiFactory create(NetworkModule module,
      Provider<Map<String, Interceptor>> interceptorsProvider,
      Provider<Converter.Factory> converterProvider,
      Provider<CallAdapter.Factory> callAdapterProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<DistrictInterceptor> districtInterceptorProvider) {
    return new NetworkModule_ProvideWsApiFactory(module, interceptorsProvider, converterProvider, callAdapterProvider, authInterceptorProvider, districtInterceptorProvider);
  }

  public static WsApi provideWsApi(NetworkModule instance, Map<String, Interceptor> interceptors,
      Converter.Factory converter, CallAdapter.Factory callAdapter, AuthInterceptor authInterceptor,
      DistrictInterceptor districtInterceptor) {
    // A null WsApi from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWsApi(interceptors, converter, callAdapter, authInterceptor, districtInterceptor));
  }
}
