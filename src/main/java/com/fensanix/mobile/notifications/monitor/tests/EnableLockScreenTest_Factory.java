/*
 * Produces EnableLockScreenTest objects from one Context provider. create() wraps the provider in
 * a factory, and each later get() resolves the Context and routes it through newInstance, which
 * calls the constructor, so no instance is cached here.
 */
package com.fensanix.mobile.notifications.monitor.tests;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnableLockScreenTest_Factory implements Factory<EnableLockScreenTest> {
  private final Provider<Context> contextProvider;

  public EnableLockScreenTest_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EnableLockScreenTest get() {
    return newInstance(contextProvider.get());
  }

  public static EnableLockScreenTest_Factory create(Provider<Context> contextProvider) {
    return new EnableLockScreenTest_Factory(contextProvider);
  }

  public static EnableLockScreenTest newInstance(Context context) {
    return new EnableLockScreenTest(context);
  }
}
