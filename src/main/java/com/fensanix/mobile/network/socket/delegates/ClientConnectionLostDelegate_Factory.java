/*
 * Produces ClientConnectionLostDelegate objects from two providers, one for the schedulers and one
 * for the clients repository. get() resolves both and passes them to newInstance, which calls the
 * delegate's constructor.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.ClientsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ClientConnectionLostDelegate_Factory implements Factory<ClientConnectionLostDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<ClientsRepository> clientsRepositoryProvider;

  public ClientConnectionLostDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<ClientsRepository> clientsRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.clientsRepositoryProvider = clientsRepositoryProvider;
  }

  @Override
  public ClientConnectionLostDelegate get() {
    // Both providers are queried anew on each call, and each call returns a new delegate.
    return newInstance(schedulersProvider.get(), clientsRepositoryProvider.get());
  }

  public static ClientConnectionLostDelegate_Factory create(
      Provider<Schedulers> schedulersProvider,
      Provider<ClientsRepository> clientsRepositoryProvider) {
    return new ClientConnectionLostDelegate_Factory(schedulersProvider, clientsRepositoryProvider);
  }

  // Skips the providers entirely and takes values the caller already holds.
  public static ClientConnectionLostDelegate newInstance(Schedulers schedulers,
      ClientsRepository clientsRepository) {
    return new ClientConnectionLostDelegate(schedulers, clientsRepository);
  }
}
