/*
 * Dagger factory for KeyboardMessageTypeFormatter. It stores Providers for an app Context, a
 * BotRepository and a MessageProcessor, and each get resolves all three and passes them to
 * newInstance, which calls the formatter's constructor in that same order. create and the public
 * constructor do the same job, and newInstance can also be called directly with ready instances,
 * bypassing the Providers.
 */
package com.fensanix.mobile.support.format.delegates;

import android.content.Context;

import com.fensanix.mobile.model.repository.BotRepository;
import com.fensanix.mobile.support.message.MessageProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyboardMessageTypeFormatter_Factory implements Factory<KeyboardMessageTypeFormatter> {
  private final Provider<Context> appContextProvider;

  private final Provider<BotRepository> botRepositoryProvider;

  private final Provider<MessageProcessor> messageProcessorProvider;

  public KeyboardMessageTypeFormatter_Factory(Provider<Context> appContextProvider,
      Provider<BotRepository> botRepositoryProvider,
      Provider<MessageProcessor> messageProcessorProvider) {
    this.appContextProvider = appContextProvider;
    this.botRepositoryProvider = botRepositoryProvider;
    this.messageProcessorProvider = messageProcessorProvider;
  }

  @Override
  public KeyboardMessageTypeFormatter get() {
    // Arguments are evaluated left to right, so the Context Provider is asked first and an
    // exception from any Provider stops the later ones; nothing is cached, so every call builds a
    // new formatter.
    return newInstance(appContextProvider.get(), botRepositoryProvider.get(), messageProcessorProvider.get());
  }

  public static KeyboardMessageTypeFormatter_Factory create(Provider<Context> appContextProvider,
      Provider<BotRepository> botRepositoryProvider,
      Provider<MessageProcessor> messageProcessorProvider) {
    return new KeyboardMessageTypeFormatter_Factory(appContextProvider, botRepositoryProvider, messageProcessorProvider);
  }

  public static KeyboardMessageTypeFormatter newInstance(Context appContext,
      BotRepository botRepository, MessageProcessor messageProcessor) {
    // Argument order mirrors the constructor's parameters; the three types differ, so a swap would
    // not compile.
    return new KeyboardMessageTypeFormatter(appContext, botRepository, messageProcessor);
  }
}
