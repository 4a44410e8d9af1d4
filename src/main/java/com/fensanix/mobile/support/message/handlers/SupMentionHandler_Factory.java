/*
 * Dagger factory for SupMentionHandler, built from an app Context alone: get resolves the stored
 * Provider and newInstance passes the result to the constructor.
 */
package com.fensanix.mobile.support.message.handlers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupMentionHandler_Factory implements Factory<SupMentionHandler> {
  private final Provider<Context> appContextProvider;

  public SupMentionHandler_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SupMentionHandler get() {
    // Every call asks the Provider again and builds a new handler, so any sharing comes from the
    // Provider's scope.
    return newInstance(appContextProvider.get());
  }

  public static SupMentionHandler_Factory create(Provider<Context> appContextProvider) {
    return new SupMentionHandler_Factory(appContextProvider);
  }

  public static SupMentionHandler newInstance(Context appContext) {
    return new SupMentionHandler(appContext);
  }
}
