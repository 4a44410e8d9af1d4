/*
 * Creates EnableChannelsTest objects that need only an Android Context. The Context provider is
 * held unresolved until get(), which fetches it and builds a new instance through newInstance;
 * create() is the static way to obtain the factory.
 */
package com.fensanix.mobile.notifications.monitor.tests;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnableChannelsTest_Factory implements Factory<EnableChannelsTest> {
  private final Provider<Context> contextProvider;

  public EnableChannelsTest_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EnableChannelsTest get() {
    return newInstance(contextProvider.get());
  }

  public static EnableChannelsTest_Factory create(Provider<Context> contextProvider) {
    return new EnableChannelsTest_Factory(contextProvider);
  }

  public static EnableChannelsTest newInstance(Context context) {
    return new EnableChannelsTest(context);
  }
}
