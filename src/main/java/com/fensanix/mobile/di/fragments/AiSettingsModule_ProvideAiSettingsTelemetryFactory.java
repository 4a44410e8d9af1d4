/*
 * Supplies the AI settings telemetry object by delegating each get call to
 * AiSettingsModule.provideAiSettingsTelemetry, which takes no inputs.
 */
package com.fensanix.mobile.di.fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import telemetry.AiSettingsTelemetry;

public final class AiSettingsModule_ProvideAiSettingsTelemetryFactory implements Factory<AiSettingsTelemetry> {
  private final AiSettingsModule module;

  public AiSettingsModule_ProvideAiSettingsTelemetryFactory(AiSettingsModule module) {
    this.module = module;
  }

  @Override
  public AiSettingsTelemetry get() {
    return provideAiSettingsTelemetry(module);
  }

  public static AiSettingsModule_ProvideAiSettingsTelemetryFactory create(AiSettingsModule module) {
    return new AiSettingsModule_ProvideAiSettingsTelemetryFactory(module);
  }

  /**
   * The null check turns a null from the module into an immediate NullPointerException at
   * injection time.
   */
  public static AiSettingsTelemetry provideAiSettingsTelemetry(AiSettingsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAiSettingsTelemetry());
  }
}
