/*
 * Supplies CheckLicenseMessageHandler objects for Dagger. The handler needs no dependencies, so
 * one factory is shared, while get still builds a new handler on every call.
 */
package com.fensanix.voice.domain.handlers;

import dagger.internal.Factory;

public final class CheckLicenseMessageHandler_Factory implements Factory<CheckLicenseMessageHandler> {
  @Override
  public CheckLicenseMessageHandler get() {
    return newInstance();
  }

  public static CheckLicenseMessageHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckLicenseMessageHandler newInstance() {
    return new CheckLicenseMessageHandler();
  }

  /**
   * The holder class is initialized only on the first create call, which creates the shared
   * factory lazily and once.
   */
  private static final class InstanceHolder {
    private static final CheckLicenseMessageHandler_Factory INSTANCE = new CheckLicenseMessageHandler_Factory();
  }
}
