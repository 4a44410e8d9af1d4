/*
 * Provides EnableNotificationsTest objects built from an Android Context. The factory keeps only
 * the Context provider, and every get() reads it and hands it to newInstance, which can also be
 * called directly when a Context is already at hand.
 */
package com.fensanix.mobile.notifications.monitor.tests;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnableNotificationsTest_Factory implements Factory<EnableNotificationsTest> {
  private final Provider<Context> contextProvider;

  public EnableNotificationsTest_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EnableNotificationsTest get() {
    return newInstance(contextProvider.get());
  }

  public static EnableNotificationsTest_Factory create(Provider<Context> contextProvider) {
    return new EnableNotificationsTest_Factory(contextProvider);
  }

  public static EnableNotificationsTest newInstance(Context context) {
    return new EnableNotificationsTest(context);
  }
}
