/*
 * Dagger factory for MessageProcessor: get() resolves the Context and the integer-keyed handler
 * map and forwards them to the static provideMessageProcessor. Because that module method is
 * static, the factory holds no module instance, only the two providers. Each get() calls the
 * module method again, which creates a new Markwon and MessageProcessorImpl.
 */
package com.fensanix.mobile.di.application;

import android.content.Context;

import com.fensanix.mobile.support.message.MessageProcessor;
import com.fensanix.mobile.support.message.handlers.MentionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class MessageProcessorModule_ProvideMessageProcessorFactory implements Factory<MessageProcessor> {
  private final Provider<Context> appContextProvider;

  private final Provider<Map<Integer, MentionHandler>> handlersProvider;

  public MessageProcessorModule_ProvideMessageProcessorFactory(
      Provider<Context> appContextProvider,
      Provider<Map<Integer, MentionHandler>> handlersProvider) {
    this.appContextProvider = appContextProvider;
    this.handlersProvider = handlersProvider;
  }

  @Override
  public MessageProcessor get() {
    return provideMessageProcessor(appContextProvider.get(), handlersProvider.get());
  }

  public static MessageProcessorModule_ProvideMessageProcessorFactory create(
      Provider<Context> appContextProvider,
      Provider<Map<Integer, MentionHandler>> handlersProvider) {
    return new MessageProcessorModule_ProvideMessageProcessorFactory(appContextProvider, handlersProvider);
  }

  public static MessageProcessor provideMessageProcessor(Context appContext,
      Map<Integer, MentionHandler> handlers) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MessageProcessorModule.provideMessageProcessor(appContext, handlers));
  }
}
