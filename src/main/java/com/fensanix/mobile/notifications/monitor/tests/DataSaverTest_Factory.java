/*
 * Supplies DataSaverTest instances, each built with an Android Context. Every call to get() asks
 * the stored provider for the Context and passes it to newInstance, so each call yields a new
 * object.
 */
package com.fensanix.mobile.notifications.monitor.tests;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSaverTest_Factory implements Factory<DataSaverTest> {
  private final Provider<Context> contextProvider;

  public DataSaverTest_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataSaverTest get() {
    return newInstance(contextProvider.get());
  }

  public static DataSaverTest_Factory create(Provider<Context> contextProvider) {
    return new DataSaverTest_Factory(contextProvider);
  }

  public static DataSaverTest newInstance(Context context) {
    return new DataSaverTest(context);
  }
}
