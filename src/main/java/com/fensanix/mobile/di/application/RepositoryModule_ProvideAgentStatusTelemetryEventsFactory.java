/*
 * Supplies AgentStatusTelemetryEvents from the argument-free
 * RepositoryModule.provideAgentStatusTelemetryEvents and rejects a null result. The factory holds
 * no state, so create() returns one shared instance instead of allocating a new one.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.status.telemetry.AgentStatusTelemetryEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideAgentStatusTelemetryEventsFactory implements Factory<AgentStatusTelemetryEvents> {
  @Override
  public AgentStatusTelemetryEvents get() {
    return provideAgentStatusTelemetryEvents();
  }

  public static RepositoryModule_ProvideAgentStatusTelemetryEventsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AgentStatusTelemetryEvents provideAgentStatusTelemetryEvents() {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.provideAgentStatusTelemetryEvents());
  }

  /**
   * The nested holder class is initialised only when create() first reads INSTANCE, so the shared
   * factory is built once and lazily, with class-loading locks guarding concurrent first use.
   */
  private static final class InstanceHolder {
    private static final RepositoryModule_ProvideAgentStatusTelemetryEventsFactory INSTANCE = new RepositoryModule_ProvideAgentStatusTelemetryEventsFactory();
  }
}
