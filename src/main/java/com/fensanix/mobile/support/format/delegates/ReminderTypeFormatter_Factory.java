/*
 * Dagger factory for ReminderTypeFormatter. It keeps Providers for an app Context, an
 * AuthRepository and an AgentRepository, and each get resolves them in that order and hands the
 * results to newInstance, which calls the formatter's constructor. create builds the same factory
 * as the public constructor, while newInstance lets callers pass ready instances and skip the
 * Providers.
 */
package com.fensanix.mobile.support.format.delegates;

import android.content.Context;

import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderTypeFormatter_Factory implements Factory<ReminderTypeFormatter> {
  private final Provider<Context> appContextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  public ReminderTypeFormatter_Factory(Provider<Context> appContextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  @Override
  public ReminderTypeFormatter get() {
    // All three Providers are asked again on each call and a new formatter is built every time, so
    // sharing depends on the Providers' own scopes.
    return newInstance(appContextProvider.get(), authRepositoryProvider.get(), agentRepositoryProvider.get());
  }

  public static ReminderTypeFormatter_Factory create(Provider<Context> appContextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    return new ReminderTypeFormatter_Factory(appContextProvider, authRepositoryProvider, agentRepositoryProvider);
  }

  public static ReminderTypeFormatter newInstance(Context appContext,
      AuthRepository authRepository, AgentRepository agentRepository) {
    // The parameter types are all distinct, so passing them in the wrong order fails to compile.
    return new ReminderTypeFormatter(appContext, authRepository, agentRepository);
  }
}
