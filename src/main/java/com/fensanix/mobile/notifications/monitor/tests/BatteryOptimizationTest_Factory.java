/*
 * Builds BatteryOptimizationTest from an Android Context supplied by a provider. On each call,
 * get() resolves the Context and passes it to newInstance, which constructs a new instance;
 * create() wraps a provider in a factory.
 */
package com.fensanix.mobile.notifications.monitor.tests;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryOptimizationTest_Factory implements Factory<BatteryOptimizationTest> {
  private final Provider<Context> contextProvider;

  public BatteryOptimizationTest_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryOptimizationTest get() {
    return newInstance(contextProvider.get());
  }

  public static BatteryOptimizationTest_Factory create(Provider<Context> contextProvider) {
    return new BatteryOptimizationTest_Factory(contextProvider);
  }

  public static BatteryOptimizationTest newInstance(Context context) {
    return new BatteryOptimizationTest(context);
  }
}
