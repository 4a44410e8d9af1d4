/*
 * Builds the AiTelemetryEffectHandler from AiAssistantTelemetry and the LicenseRepository: get
 * resolves the telemetry provider, then the license provider. It passes both, with the module, to
 * provideTelemetryEffectHandler. Nothing is cached here, so every get resolves both providers and
 * calls the module method again.
 */
package com.fensanix.mobile.di.app;

import com.fensanix.agentapp.app.chat.AiTelemetryEffectHandler;
import com.fensanix.core.license.model.LicenseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telemetry.AiAssistantTelemetry;

public final class AiAssistantModule_ProvideTelemetryEffectHandlerFactory implements Factory<AiTelemetryEffectHandler> {
  private final AiAssistantModule module;

  /**
   * Resolved on each get call, before the license provider.
   */
  private final Provider<AiAssistantTelemetry> telemetryProvider;

  /**
   * Provider for the license repository, resolved second in get.
   */
  private final Provider<LicenseRepository> licenseRepositoryProvider;

  public AiAssistantModule_ProvideTelemetryEffectHandlerFactory(AiAssistantModule module,
      Provider<AiAssistantTelemetry> telemetryProvider,
      Provider<LicenseRepository> licenseRepositoryProvider) {
    this.module = module;
    this.telemetryProvider = telemetryProvider;
    this.licenseRepositoryProvider = licenseRepositoryProvider;
  }

  @Override
  public AiTelemetryEffectHandler get() {
    return provideTelemetryEffectHandler(module, telemetryProvider.get(), licenseRepositoryProvider.get());
  }

  public static AiAssistantModule_ProvideTelemetryEffectHandlerFactory create(
      AiAssistantModule module, Provider<AiAssistantTelemetry> telemetryProvider,
      Provider<LicenseRepository> licenseRepositoryProvider) {
    return new AiAssistantModule_ProvideTelemetryEffectHandlerFactory(module, telemetryProvider, licenseRepositoryProvider);
  }

  public static AiTelemetryEffectHandler provideTelemetryEffectHandler(AiAssistantModule instance,
      AiAssistantTelemetry telemetry, LicenseRepository licenseRepository) {
    // A null handler from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTelemetryEffectHandler(telemetry, licenseRepository));
  }
}
