/*
 * Builds the AiRepository from the REST API and the parameter provider: get resolves both through
 * their providers, API first. It then passes them to the module's provideRepository through the
 * static helper. An AiRepository is one of the inputs the AI core Feature factory resolves when it
 * builds the Feature.
 */
package com.fensanix.mobile.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.AiRestApi;

import repository.AiParamsProvider;
import repository.AiRepository;

public final class AiAssistantModule_ProvideRepositoryFactory implements Factory<AiRepository> {
  private final AiAssistantModule module;

  /**
   * Provider of AiRestApi, resolved only when get runs.
   */
  private final Provider<AiRestApi> apiProvider;

  private final Provider<AiParamsProvider> paramsProvider;

  public AiAssistantModule_ProvideRepositoryFactory(AiAssistantModule module,
      Provider<AiRestApi> apiProvider, Provider<AiParamsProvider> paramsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public AiRepository get() {
    return provideRepository(module, apiProvider.get(), paramsProvider.get());
  }

  public static AiAssistantModule_ProvideRepositoryFactory create(AiAssistantModule module,
      Provider<AiRestApi> apiProvider, Provider<AiParamsProvider> paramsProvider) {
    return new AiAssistantModule_ProvideRepositoryFactory(module, apiProvider, paramsProvider);
  }

  public static AiRepository provideRepository(AiAssistantModule instance, AiRestApi api,
      AiParamsProvider params) {
    // Throws a NullPointerException when the module returns a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(api, params));
  }
}
