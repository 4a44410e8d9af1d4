/*
 * Dagger factory for ChatNameFormatter: get() reads the Context from appContextProvider and calls
 * provideChatNameFormatter on the held module instance. The factory itself caches nothing, so each
 * get() calls the module method again and builds a new formatter. A null from the module method is
 * rejected by checkNotNullFromProvides.
 */
package com.fensanix.mobile.di.application;

import android.content.Context;

import com.fensanix.mobile.support.format.ChatNameFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FormatterModule_ProvideChatNameFormatterFactory implements Factory<ChatNameFormatter> {
  private final FormatterModule module;

  private final Provider<Context> appContextProvider;

  public FormatterModule_ProvideChatNameFormatterFactory(FormatterModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ChatNameFormatter get() {
    return provideChatNameFormatter(module, appContextProvider.get());
  }

  public static FormatterModule_ProvideChatNameFormatterFactory create(FormatterModule module,
      Provider<Context> appContextProvider) {
    return new FormatterModule_ProvideChatNameFormatterFactory(module, appContextProvider);
  }

  public static ChatNameFormatter provideChatNameFormatter(FormatterModule instance,
      Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatNameFormatter(appContext));
  }
}
