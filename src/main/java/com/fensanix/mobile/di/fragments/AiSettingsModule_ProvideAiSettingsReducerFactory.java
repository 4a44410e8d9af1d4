/*
 * Supplies an AiSettingsReducer by asking AiSettingsModule for one on each get call, with no
 * inputs and no caching in this class.
 */
package com.fensanix.mobile.di.fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ui.settings.AiSettingsReducer;

public final class AiSettingsModule_ProvideAiSettingsReducerFactory implements Factory<AiSettingsReducer> {
  private final AiSettingsModule module;

  public AiSettingsModule_ProvideAiSettingsReducerFactory(AiSettingsModule module) {
    this.module = module;
  }

  @Override
  public AiSettingsReducer get() {
    return provideAiSettingsReducer(module);
  }

  public static AiSettingsModule_ProvideAiSettingsReducerFactory create(AiSettingsModule module) {
    return new AiSettingsModule_ProvideAiSettingsReducerFactory(module);
  }

  /**
   * Rejects a null reducer from the module with a NullPointerException rather than passing it on.
   */
  public static AiSettingsReducer provideAiSettingsReducer(AiSettingsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAiSettingsReducer());
  }
}
