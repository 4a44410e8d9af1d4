/*
 * Builds AgentStatusRepositoryImpl by combining an API client, a DAO and a telemetry events
 * object, each fetched from its Provider at the moment get() runs. create() wraps the three
 * providers in a factory, and newInstance() is the bare constructor call that get() delegates to.
 */
package com.fensanix.status.model;

import com.fensanix.status.api.AgentStatusApi;
import com.fensanix.status.db.dao.AgentStatusDao;
import com.fensanix.status.telemetry.AgentStatusTelemetryEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentStatusRepositoryImpl_Factory implements Factory<AgentStatusRepositoryImpl> {
  private final Provider<AgentStatusApi> apiProvider;

  private final Provider<AgentStatusDao> agentStatusDaoProvider;

  private final Provider<AgentStatusTelemetryEvents> telemetryProvider;

  public AgentStatusRepositoryImpl_Factory(Provider<AgentStatusApi> apiProvider,
      Provider<AgentStatusDao> agentStatusDaoProvider,
      Provider<AgentStatusTelemetryEvents> telemetryProvider) {
    this.apiProvider = apiProvider;
    this.agentStatusDaoProvider = agentStatusDaoProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public AgentStatusRepositoryImpl get() {
    // Providers are resolved in constructor order: API, then DAO, then telemetry. If a provider
    // throws, the build stops before the constructor runs.
    return newInstance(apiProvider.get(), agentStatusDaoProvider.get(), telemetryProvider.get());
  }

  public static AgentStatusRepositoryImpl_Factory create(Provider<AgentStatusApi> apiProvider,
      Provider<AgentStatusDao> agentStatusDaoProvider,
      Provider<AgentStatusTelemetryEvents> telemetryProvider) {
    return new AgentStatusRepositoryImpl_Factory(apiProvider, agentStatusDaoProvider, telemetryProvider);
  }

  public static AgentStatusRepositoryImpl newInstance(AgentStatusApi api,
      AgentStatusDao agentStatusDao, AgentStatusTelemetryEvents telemetry) {
    return new AgentStatusRepositoryImpl(api, agentStatusDao, telemetry);
  }
}
