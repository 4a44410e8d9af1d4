/*
 * Dagger factory for MessageFormatter. get() pulls the Context, RmoRepository, AuthRepository and
 * the delegates map from their providers and passes them, in that order, to the module's
 * provideMessageFormatter. The result goes through checkNotNullFromProvides, so a null formatter
 * fails at provision time. No instance is cached in the factory.
 */
package com.fensanix.mobile.di.application;

import android.content.Context;

import com.fensanix.mobile.model.repository.RmoRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.support.format.MessageFormatter;
import com.fensanix.mobile.support.format.delegates.MessageTypeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FormatterModule_ProvideMessageFormatterFactory implements Factory<MessageFormatter> {
  private final FormatterModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<RmoRepository> rmoRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Map<String, MessageTypeFormatter>> delegatesProvider;

  public FormatterModule_ProvideMessageFormatterFactory(FormatterModule module,
      Provider<Context> appContextProvider, Provider<RmoRepository> rmoRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Map<String, MessageTypeFormatter>> delegatesProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.rmoRepositoryProvider = rmoRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public MessageFormatter get() {
    // Providers are resolved left to right before the module method runs, so a failure in any of
    // them stops construction before a MessageFormatter exists.
    return provideMessageFormatter(module, appContextProvider.get(), rmoRepositoryProvider.get(), authRepositoryProvider.get(), delegatesProvider.get());
  }

  public static FormatterModule_ProvideMessageFormatterFactory create(FormatterModule module,
      Provider<Context> appContextProvider, Provider<RmoRepository> rmoRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Map<String, MessageTypeFormatter>> delegatesProvider) {
    return new FormatterModule_ProvideMessageFormatterFactory(module, appContextProvider, rmoRepositoryProvider, authRepositoryProvider, delegatesProvider);
  }

  public static MessageFormatter provideMessageFormatter(FormatterModule instance, Context appContext,
      RmoRepository rmoRepository, AuthRepository authRepository,
      Map<String, MessageTypeFormatter> delegates) {
    // The static form lets the binding be invoked with already resolved arguments, without going
    // through providers.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageFormatter(appContext, rmoRepository, authRepository, delegates));
  }
}
