/*
 * Creates the AiViewModelFactory from the AI core Feature: get resolves the Feature through
 * coreProvider and passes it, with the module instance, to provideViewModelFactory. Each get
 * resolves the Feature again and calls the module again, since this class does no caching.
 */
package com.fensanix.mobile.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import domain.AiCoreMessage;
import domain.AiCoreState;
import domain.AiEffect;

import javax.inject.Provider;

import presentation.AiViewModelFactory;

import tea.Feature;

public final class AiAssistantModule_ProvideViewModelFactoryFactory implements Factory<AiViewModelFactory> {
  private final AiAssistantModule module;

  /**
   * Provider of the Feature typed by AiCoreMessage, AiCoreState and AiEffect; it is not touched
   * until get runs.
   */
  private final Provider<Feature<AiCoreMessage, AiCoreState, AiEffect>> coreProvider;

  public AiAssistantModule_ProvideViewModelFactoryFactory(AiAssistantModule module,
      Provider<Feature<AiCoreMessage, AiCoreState, AiEffect>> coreProvider) {
    this.module = module;
    this.coreProvider = coreProvider;
  }

  @Override
  public AiViewModelFactory get() {
    return provideViewModelFactory(module, coreProvider.get());
  }

  public static AiAssistantModule_ProvideViewModelFactoryFactory create(AiAssistantModule module,
      Provider<Feature<AiCoreMessage, AiCoreState, AiEffect>> coreProvider) {
    return new AiAssistantModule_ProvideViewModelFactoryFactory(module, coreProvider);
  }

  public static AiViewModelFactory provideViewModelFactory(AiAssistantModule instance,
      Feature<AiCoreMessage, AiCoreState, AiEffect> core) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(core));
  }
}
