/*
 * Supplies an AiCoreReducer by calling provideAiCoreReducer on the stored AiAssistantModule
 * instance each time get runs, with no caching here.
 */
package com.fensanix.mobile.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import domain.AiCoreReducer;

public final class AiAssistantModule_ProvideAiCoreReducerFactory implements Factory<AiCoreReducer> {
  private final AiAssistantModule module;

  public AiAssistantModule_ProvideAiCoreReducerFactory(AiAssistantModule module) {
    this.module = module;
  }

  @Override
  public AiCoreReducer get() {
    return provideAiCoreReducer(module);
  }

  public static AiAssistantModule_ProvideAiCoreReducerFactory create(AiAssistantModule module) {
    return new AiAssistantModule_ProvideAiCoreReducerFactory(module);
  }

  public static AiCoreReducer provideAiCoreReducer(AiAssistantModule instance) {
    // A null reducer from the module is turned into a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAiCoreReducer());
  }
}
