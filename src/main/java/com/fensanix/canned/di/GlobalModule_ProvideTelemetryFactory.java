/*
 * Provides TelemetryEvents from GlobalModule.provideTelemetry, checking that the result is not
 * null before the graph receives it.
 */
package com.fensanix.canned.di;

import com.fensanix.canned.telemetry.TelemetryEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GlobalModule_ProvideTelemetryFactory implements Factory<TelemetryEvents> {
  private final GlobalModule module;

  public GlobalModule_ProvideTelemetryFactory(GlobalModule module) {
    this.module = module;
  }

  @Override
  public TelemetryEvents get() {
    return provideTelemetry(module);
  }

  // create only wraps the constructor, so both give a factory bound to the given module.
  public static GlobalModule_ProvideTelemetryFactory create(GlobalModule module) {
    return new GlobalModule_ProvideTelemetryFactory(module);
  }

  // Each call asks the module again; no instance is kept between calls.
  public static TelemetryEvents provideTelemetry(GlobalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelemetry());
  }
}
