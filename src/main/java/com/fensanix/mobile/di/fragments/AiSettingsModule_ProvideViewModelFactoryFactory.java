/*
 * Builds an AiSettingsViewModelFactory from the AI settings Feature, so the view-model factory
 * receives whatever Feature coreProvider yields. Each get resolves coreProvider first and then
 * calls the module, so the Feature always exists before the view-model factory is built around it.
 * Whether one Feature is shared across calls depends on coreProvider, not on this class.
 */
package com.fensanix.mobile.di.fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tea.Feature;

import ui.settings.AiSettingsEffect;
import ui.settings.AiSettingsMessage;
import ui.settings.AiSettingsState;
import ui.settings.AiSettingsViewModelFactory;

public final class AiSettingsModule_ProvideViewModelFactoryFactory implements Factory<AiSettingsViewModelFactory> {
  private final AiSettingsModule module;

  private final Provider<Feature<AiSettingsMessage, AiSettingsState, AiSettingsEffect>> coreProvider;

  public AiSettingsModule_ProvideViewModelFactoryFactory(AiSettingsModule module,
      Provider<Feature<AiSettingsMessage, AiSettingsState, AiSettingsEffect>> coreProvider) {
    this.module = module;
    this.coreProvider = coreProvider;
  }

  @Override
  public AiSettingsViewModelFactory get() {
    return provideViewModelFactory(module, coreProvider.get());
  }

  public static AiSettingsModule_ProvideViewModelFactoryFactory create(AiSettingsModule module,
      Provider<Feature<AiSettingsMessage, AiSettingsState, AiSettingsEffect>> coreProvider) {
    return new AiSettingsModule_ProvideViewModelFactoryFactory(module, coreProvider);
  }

  /**
   * A null result from the module raises a NullPointerException here instead of being injected.
   */
  public static AiSettingsViewModelFactory provideViewModelFactory(AiSettingsModule instance,
      Feature<AiSettingsMessage, AiSettingsState, AiSettingsEffect> core) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(core));
  }
}
