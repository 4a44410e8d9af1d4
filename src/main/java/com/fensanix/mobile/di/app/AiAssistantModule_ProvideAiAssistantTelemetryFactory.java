/*
 * Supplies AiAssistantTelemetry by calling provideAiAssistantTelemetry on the held
 * AiAssistantModule instance at each get, with no caching here.
 */
package com.fensanix.mobile.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import telemetry.AiAssistantTelemetry;

public final class AiAssistantModule_ProvideAiAssistantTelemetryFactory implements Factory<AiAssistantTelemetry> {
  /**
   * Module object supplied at construction; its provides methods are instance methods, so the
   * factory needs it.
   */
  private final AiAssistantModule module;

  public AiAssistantModule_ProvideAiAssistantTelemetryFactory(AiAssistantModule module) {
    this.module = module;
  }

  @Override
  public AiAssistantTelemetry get() {
    return provideAiAssistantTelemetry(module);
  }

  public static AiAssistantModule_ProvideAiAssistantTelemetryFactory create(AiAssistantModule module) {
    return new AiAssistantModule_ProvideAiAssistantTelemetryFactory(module);
  }

  public static AiAssistantTelemetry provideAiAssistantTelemetry(AiAssistantModule instance) {
    // A null telemetry from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAiAssistantTelemetry());
  }
}
