/*
 * Supplies ClientsRepositoryImpl objects for Dagger from a single AssignedAgentRepository
 * provider, resolving it only when get() is called.
 */
package com.fensanix.mobile.model.repository;

import com.fensanix.mobile.model.repository.agents.AssignedAgentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientsRepositoryImpl_Factory implements Factory<ClientsRepositoryImpl> {
  private final Provider<AssignedAgentRepository> assignedAgentRepositoryProvider;

  public ClientsRepositoryImpl_Factory(
      Provider<AssignedAgentRepository> assignedAgentRepositoryProvider) {
    this.assignedAgentRepositoryProvider = assignedAgentRepositoryProvider;
  }

  @Override
  public ClientsRepositoryImpl get() {
    // A new ClientsRepositoryImpl is built on every get(), and the provider alone decides whether
    // the AssignedAgentRepository behind it is shared or fresh.
    return newInstance(assignedAgentRepositoryProvider.get());
  }

  public static ClientsRepositoryImpl_Factory create(
      Provider<AssignedAgentRepository> assignedAgentRepositoryProvider) {
    return new ClientsRepositoryImpl_Factory(assignedAgentRepositoryProvider);
  }

  /**
   * Static path that skips providers and builds from an AssignedAgentRepository the caller already
   * holds.
   */
  public static ClientsRepositoryImpl newInstance(
      AssignedAgentRepository assignedAgentRepository) {
    return new ClientsRepositoryImpl(assignedAgentRepository);
  }
}
