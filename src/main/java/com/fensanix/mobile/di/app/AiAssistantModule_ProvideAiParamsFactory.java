/*
 * Supplies the AiParamsProvider built from the AuthRepository: get resolves the repository through
 * its provider, then calls provideAiParams on the held AiAssistantModule. The AI repository
 * factory takes an AiParamsProvider of this type as its second input.
 */
package com.fensanix.mobile.di.app;

import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import repository.AiParamsProvider;

public final class AiAssistantModule_ProvideAiParamsFactory implements Factory<AiParamsProvider> {
  private final AiAssistantModule module;

  /**
   * Resolved on each get rather than at construction, so the repository is fetched only when
   * parameters are actually built.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public AiAssistantModule_ProvideAiParamsFactory(AiAssistantModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AiParamsProvider get() {
    return provideAiParams(module, authRepositoryProvider.get());
  }

  public static AiAssistantModule_ProvideAiParamsFactory create(AiAssistantModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AiAssistantModule_ProvideAiParamsFactory(module, authRepositoryProvider);
  }

  public static AiParamsProvider provideAiParams(AiAssistantModule instance,
      AuthRepository authRepository) {
    // A null result from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAiParams(authRepository));
  }
}
