/*
 * Supplies TopicsRestApi directly from an OkHttpClient rather than from Retrofit. get() resolves
 * the client provider and passes the client to NetworkModule.provideTopicsApi, rejecting a null
 * result.
 */
package com.fensanix.mobile.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.TopicsRestApi;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideTopicsApiFactory implements Factory<TopicsRestApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideTopicsApiFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public TopicsRestApi get() {
    // The client provider is resolved on each call, so the API object is created with whatever
    // client that binding yields at that moment.
    return provideTopicsApi(module, clientProvider.get());
  }

  public static NetworkModule_ProvideTopicsApiFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideTopicsApiFactory(module, clientProvider);
  }

  public static TopicsRestApi provideTopicsApi(NetworkModule instance, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideTopicsApi(client));
  }
}
