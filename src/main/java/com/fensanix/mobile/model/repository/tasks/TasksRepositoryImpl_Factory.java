/*
 * Supplies TasksRepositoryImpl to Dagger from providers of schedulers, a TasksApi and an
 * AuthRepository. The providers are only stored at creation. get() resolves each one and passes
 * the values to newInstance, which calls the repository constructor.
 */
package com.fensanix.mobile.model.repository.tasks;

import async.Schedulers;

import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.network.api.TasksApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TasksRepositoryImpl_Factory implements Factory<TasksRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<TasksApi> apiProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public TasksRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<TasksApi> apiProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.apiProvider = apiProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public TasksRepositoryImpl get() {
    // Builds a fresh repository per call; the three providers are asked left to right, so a
    // failure in one skips those after it.
    return newInstance(schedulersProvider.get(), apiProvider.get(), authRepositoryProvider.get());
  }

  public static TasksRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<TasksApi> apiProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new TasksRepositoryImpl_Factory(schedulersProvider, apiProvider, authRepositoryProvider);
  }

  /**
   * Lets callers holding the dependencies build the repository without providers; the argument
   * order must match the constructor.
   */
  public static TasksRepositoryImpl newInstance(Schedulers schedulers, TasksApi api,
      AuthRepository authRepository) {
    return new TasksRepositoryImpl(schedulers, api, authRepository);
  }
}
