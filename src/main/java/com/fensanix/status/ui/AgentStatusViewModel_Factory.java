/*
 * Creates an AgentStatusViewModel from an AgentStatusCore fetched from coreProvider on each get()
 * call. create() wraps the provider, and newInstance() is the plain constructor call for callers
 * that already hold a core.
 */
package com.fensanix.status.ui;

import com.fensanix.status.domain.AgentStatusCore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentStatusViewModel_Factory implements Factory<AgentStatusViewModel> {
  private final Provider<AgentStatusCore> coreProvider;

  public AgentStatusViewModel_Factory(Provider<AgentStatusCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public AgentStatusViewModel get() {
    return newInstance(coreProvider.get());
  }

  public static AgentStatusViewModel_Factory create(Provider<AgentStatusCore> coreProvider) {
    return new AgentStatusViewModel_Factory(coreProvider);
  }

  public static AgentStatusViewModel newInstance(AgentStatusCore core) {
    return new AgentStatusViewModel(core);
  }
}
