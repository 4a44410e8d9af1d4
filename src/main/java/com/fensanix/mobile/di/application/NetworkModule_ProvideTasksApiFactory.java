/*
 * Supplies TasksApi by taking a Retrofit from the injected provider and passing it to
 * NetworkModule.provideTasksApi.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.network.api.TasksApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTasksApiFactory implements Factory<TasksApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTasksApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TasksApi get() {
    // Each get() asks the provider for Retrofit anew and calls the module method again; nothing is
    // cached here.
    return provideTasksApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideTasksApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTasksApiFactory(module, retrofitProvider);
  }

  public static TasksApi provideTasksApi(NetworkModule instance, Retrofit retrofit) {
    // A null from the module method raises NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideTasksApi(retrofit));
  }
}
