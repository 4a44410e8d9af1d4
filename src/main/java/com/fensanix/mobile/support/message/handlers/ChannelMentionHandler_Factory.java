/*
 * Dagger factory for ChannelMentionHandler, which needs only an app Context: get asks the stored
 * Provider for it and newInstance passes it to the handler's constructor.
 */
package com.fensanix.mobile.support.message.handlers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelMentionHandler_Factory implements Factory<ChannelMentionHandler> {
  private final Provider<Context> appContextProvider;

  public ChannelMentionHandler_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ChannelMentionHandler get() {
    // The Context is resolved anew on each call, and each call returns a separate handler, since
    // nothing here caches one.
    return newInstance(appContextProvider.get());
  }

  public static ChannelMentionHandler_Factory create(Provider<Context> appContextProvider) {
    return new ChannelMentionHandler_Factory(appContextProvider);
  }

  public static ChannelMentionHandler newInstance(Context appContext) {
    return new ChannelMentionHandler(appContext);
  }
}
