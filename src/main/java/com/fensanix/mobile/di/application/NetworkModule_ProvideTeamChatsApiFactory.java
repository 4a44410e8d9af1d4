/*
 * Supplies TeamChatsApi. get() obtains Retrofit from its provider and passes it to
 * NetworkModule.provideTeamChatsApi, whose result must be non-null.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.network.api.TeamChatsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTeamChatsApiFactory implements Factory<TeamChatsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTeamChatsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TeamChatsApi get() {
    return provideTeamChatsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideTeamChatsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // create does the same as the constructor. It gives the component a static entry point that
    // takes the module and the Retrofit provider.
    return new NetworkModule_ProvideTeamChatsApiFactory(module, retrofitProvider);
  }

  public static TeamChatsApi provideTeamChatsApi(NetworkModule instance, Retrofit retrofit) {
    // Rejects a null TeamChatsApi with NullPointerException before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTeamChatsApi(retrofit));
  }
}
