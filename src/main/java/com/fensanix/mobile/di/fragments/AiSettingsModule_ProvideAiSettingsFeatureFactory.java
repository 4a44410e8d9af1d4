/*
 * Builds the AI settings Feature by pulling a reducer, an EULA repository, a settings repository
 * and a telemetry object from their providers and handing them to
 * AiSettingsModule.provideAiSettingsFeature. get resolves each provider once per call, in
 * parameter order, and keeps no Feature of its own, so repeat calls yield whatever the module
 * returns each time. The static create builds the factory from the module and providers, and the
 * static provideAiSettingsFeature lets callers that already hold the dependencies skip the
 * providers.
 */
package com.fensanix.mobile.di.fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import repository.EulaRepository;
import repository.SettingsRepository;

import tea.Feature;

import telemetry.AiSettingsTelemetry;

import ui.settings.AiSettingsEffect;
import ui.settings.AiSettingsMessage;
import ui.settings.AiSettingsReducer;
import ui.settings.AiSettingsState;

public final class AiSettingsModule_ProvideAiSettingsFeatureFactory implements Factory<Feature<AiSettingsMessage, AiSettingsState, AiSettingsEffect>> {
  /**
   * The module whose provideAiSettingsFeature method does the actual construction; it is set once
   * in the constructor and never replaced.
   */
  private final AiSettingsModule module;

  private final Provider<AiSettingsReducer> reducerProvider;

  private final Provider<EulaRepository> eulaRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AiSettingsTelemetry> settingsTelemetryProvider;

  public AiSettingsModule_ProvideAiSettingsFeatureFactory(AiSettingsModule module,
      Provider<AiSettingsReducer> reducerProvider,
      Provider<EulaRepository> eulaRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AiSettingsTelemetry> settingsTelemetryProvider) {
    this.module = module;
    this.reducerProvider = reducerProvider;
    this.eulaRepositoryProvider = eulaRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.settingsTelemetryProvider = settingsTelemetryProvider;
  }

  /**
   * Resolves all four providers on every call, so any provider that builds new objects yields a
   * fresh dependency each time.
   */
  @Override
  public Feature<AiSettingsMessage, AiSettingsState, AiSettingsEffect> get() {
    return provideAiSettingsFeature(module, reducerProvider.get(), eulaRepositoryProvider.get(), settingsRepositoryProvider.get(), settingsTelemetryProvider.get());
  }

  public static AiSettingsModule_ProvideAiSettingsFeatureFactory create(AiSettingsModule module,
      Provider<AiSettingsReducer> reducerProvider,
      Provider<EulaRepository> eulaRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AiSettingsTelemetry> settingsTelemetryProvider) {
    return new AiSettingsModule_ProvideAiSettingsFeatureFactory(module, reducerProvider, eulaRepositoryProvider, settingsRepositoryProvider, settingsTelemetryProvider);
  }

  /**
   * Fails with a NullPointerException if the module method returns null, so a null Feature never
   * reaches an injection site.
   */
  public static Feature<AiSettingsMessage, AiSettingsState, AiSettingsEffect> provideAiSettingsFeature(
      AiSettingsModule instance, AiSettingsReducer reducer, EulaRepository eulaRepository,
      SettingsRepository settingsRepository, AiSettingsTelemetry settingsTelemetry) {
    return Preconditions.checkNotNullFromProvides(instance.provideAiSettingsFeature(reducer, eulaRepository, settingsRepository, settingsTelemetry));
  }
}
