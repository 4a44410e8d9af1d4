/*
 * Dagger factory for TextMessageTypeFormatter, the widest of these factories with five
 * dependencies: an app Context, AuthRepository, AgentRepository, BotRepository and
 * MessageProcessor. The constructor and create store a Provider for each, get resolves all five
 * and passes them to newInstance, and newInstance calls the formatter's constructor with the
 * arguments in the same order. Nothing is cached here, so any sharing between formatters comes
 * only from how the Providers themselves are scoped.
 */
package com.fensanix.mobile.support.format.delegates;

import android.content.Context;

import com.fensanix.mobile.model.repository.BotRepository;
import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.support.message.MessageProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextMessageTypeFormatter_Factory implements Factory<TextMessageTypeFormatter> {
  private final Provider<Context> appContextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  private final Provider<BotRepository> botRepositoryProvider;

  private final Provider<MessageProcessor> messageProcessorProvider;

  public TextMessageTypeFormatter_Factory(Provider<Context> appContextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<BotRepository> botRepositoryProvider,
      Provider<MessageProcessor> messageProcessorProvider) {
    this.appContextProvider = appContextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.botRepositoryProvider = botRepositoryProvider;
    this.messageProcessorProvider = messageProcessorProvider;
  }

  @Override
  public TextMessageTypeFormatter get() {
    // Providers are resolved left to right, Context first and MessageProcessor last; if one
    // throws, the ones after it are never asked and no formatter is built.
    return newInstance(appContextProvider.get(), authRepositoryProvider.get(), agentRepositoryProvider.get(), botRepositoryProvider.get(), messageProcessorProvider.get());
  }

  public static TextMessageTypeFormatter_Factory create(Provider<Context> appContextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<BotRepository> botRepositoryProvider,
      Provider<MessageProcessor> messageProcessorProvider) {
    // Matches the public constructor exactly, so adding a dependency means updating the fields,
    // both constructors' parameter lists, get and newInstance together.
    return new TextMessageTypeFormatter_Factory(appContextProvider, authRepositoryProvider, agentRepositoryProvider, botRepositoryProvider, messageProcessorProvider);
  }

  public static TextMessageTypeFormatter newInstance(Context appContext,
      AuthRepository authRepository, AgentRepository agentRepository, BotRepository botRepository,
      MessageProcessor messageProcessor) {
    // Every parameter has a different type, so a reordering mistake here is caught at compile
    // time.
    return new TextMessageTypeFormatter(appContext, authRepository, agentRepository, botRepository, messageProcessor);
  }
}
