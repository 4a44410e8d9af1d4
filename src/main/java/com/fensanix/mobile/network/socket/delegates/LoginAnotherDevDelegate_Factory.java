/*
 * Turns two providers, for the schedulers and the auth repository, into LoginAnotherDevDelegate
 * objects. get() resolves both and passes the values to newInstance, which invokes the delegate's
 * constructor.
 */
package com.fensanix.mobile.network.socket.delegates;

import async.Schedulers;

import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginAnotherDevDelegate_Factory implements Factory<LoginAnotherDevDelegate> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginAnotherDevDelegate_Factory(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginAnotherDevDelegate get() {
    // Both providers are queried on every call, and a new delegate is returned each time.
    return newInstance(schedulersProvider.get(), authRepositoryProvider.get());
  }

  public static LoginAnotherDevDelegate_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginAnotherDevDelegate_Factory(schedulersProvider, authRepositoryProvider);
  }

  // For callers that already hold both dependencies. Because the two types differ, swapped
  // arguments do not compile.
  public static LoginAnotherDevDelegate newInstance(Schedulers schedulers,
      AuthRepository authRepository) {
    return new LoginAnotherDevDelegate(schedulers, authRepository);
  }
}
