/*
 * Creates a StatusItemViewModel from an AgentStatusCore resolved from coreProvider on each get()
 * call. This factory caches nothing, so whether item view models share one core depends on how
 * that provider is scoped.
 */
package com.fensanix.status.ui.item;

import com.fensanix.status.domain.AgentStatusCore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusItemViewModel_Factory implements Factory<StatusItemViewModel> {
  private final Provider<AgentStatusCore> coreProvider;

  public StatusItemViewModel_Factory(Provider<AgentStatusCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public StatusItemViewModel get() {
    return newInstance(coreProvider.get());
  }

  public static StatusItemViewModel_Factory create(Provider<AgentStatusCore> coreProvider) {
    return new StatusItemViewModel_Factory(coreProvider);
  }

  public static StatusItemViewModel newInstance(AgentStatusCore core) {
    return new StatusItemViewModel(core);
  }
}
