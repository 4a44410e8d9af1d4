/*
 * Assembles the AI core Feature, typed by AiCoreMessage, AiCoreState and AiEffect, from a reducer
 * and three repositories. Each dependency sits behind its own Provider, and get resolves all four
 * at call time. It then passes them, with the module instance, to the static provideAiCoreFeature,
 * which calls the module's method of the same name. Nothing is cached here, so each get builds
 * again from the resolved dependencies unless the providers themselves cache.
 */
package com.fensanix.mobile.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import domain.AiCoreMessage;
import domain.AiCoreReducer;
import domain.AiCoreState;
import domain.AiEffect;

import javax.inject.Provider;

import repository.AiRepository;
import repository.EulaRepository;
import repository.SettingsRepository;

import tea.Feature;

public final class AiAssistantModule_ProvideAiCoreFeatureFactory implements Factory<Feature<AiCoreMessage, AiCoreState, AiEffect>> {
  private final AiAssistantModule module;

  private final Provider<AiCoreReducer> reducerProvider;

  private final Provider<AiRepository> aiRepositoryProvider;

  private final Provider<EulaRepository> eulaRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public AiAssistantModule_ProvideAiCoreFeatureFactory(AiAssistantModule module,
      Provider<AiCoreReducer> reducerProvider, Provider<AiRepository> aiRepositoryProvider,
      Provider<EulaRepository> eulaRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.reducerProvider = reducerProvider;
    this.aiRepositoryProvider = aiRepositoryProvider;
    this.eulaRepositoryProvider = eulaRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public Feature<AiCoreMessage, AiCoreState, AiEffect> get() {
    // Providers are resolved in argument order: reducer, AI repository, EULA repository, then
    // settings repository. An exception from any of them propagates and no Feature is built.
    return provideAiCoreFeature(module, reducerProvider.get(), aiRepositoryProvider.get(), eulaRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static AiAssistantModule_ProvideAiCoreFeatureFactory create(AiAssistantModule module,
      Provider<AiCoreReducer> reducerProvider, Provider<AiRepository> aiRepositoryProvider,
      Provider<EulaRepository> eulaRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AiAssistantModule_ProvideAiCoreFeatureFactory(module, reducerProvider, aiRepositoryProvider, eulaRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Static entry point that takes already resolved dependencies instead of providers.
   */
  public static Feature<AiCoreMessage, AiCoreState, AiEffect> provideAiCoreFeature(
      AiAssistantModule instance, AiCoreReducer reducer, AiRepository aiRepository,
      EulaRepository eulaRepository, SettingsRepository settingsRepository) {
    // Rejects a null Feature with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAiCoreFeature(reducer, aiRepository, eulaRepository, settingsRepository));
  }
}
