/*
 * Dagger factory for ChatStateFormatter: get() resolves the Context and RmoRepository providers in
 * that order and passes both to the module's provideChatStateFormatter. Nothing is cached here, so
 * each get() calls the module method again. The static create and provideChatStateFormatter
 * methods let callers build the factory or invoke the binding without an instance. The latter
 * throws if the module returns null.
 */
package com.fensanix.mobile.di.application;

import android.content.Context;

import com.fensanix.mobile.model.repository.RmoRepository;
import com.fensanix.mobile.support.format.ChatStateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FormatterModule_ProvideChatStateFormatterFactory implements Factory<ChatStateFormatter> {
  private final FormatterModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<RmoRepository> rmoRepositoryProvider;

  public FormatterModule_ProvideChatStateFormatterFactory(FormatterModule module,
      Provider<Context> appContextProvider, Provider<RmoRepository> rmoRepositoryProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.rmoRepositoryProvider = rmoRepositoryProvider;
  }

  @Override
  public ChatStateFormatter get() {
    // Both providers are queried on every call, so the formatter is built from whatever each
    // provider returns at that moment.
    return provideChatStateFormatter(module, appContextProvider.get(), rmoRepositoryProvider.get());
  }

  public static FormatterModule_ProvideChatStateFormatterFactory create(FormatterModule module,
      Provider<Context> appContextProvider, Provider<RmoRepository> rmoRepositoryProvider) {
    return new FormatterModule_ProvideChatStateFormatterFactory(module, appContextProvider, rmoRepositoryProvider);
  }

  public static ChatStateFormatter provideChatStateFormatter(FormatterModule instance,
      Context appContext, RmoRepository rmoRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatStateFormatter(appContext, rmoRepository));
  }
}
