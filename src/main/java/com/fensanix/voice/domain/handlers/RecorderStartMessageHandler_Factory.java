/*
 * Supplies RecorderStartMessageHandler objects for Dagger. The handler takes no dependencies, so
 * one factory is shared, while get still returns a new handler on each call.
 */
package com.fensanix.voice.domain.handlers;

import dagger.internal.Factory;

public final class RecorderStartMessageHandler_Factory implements Factory<RecorderStartMessageHandler> {
  @Override
  public RecorderStartMessageHandler get() {
    return newInstance();
  }

  public static RecorderStartMessageHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecorderStartMessageHandler newInstance() {
    return new RecorderStartMessageHandler();
  }

  /**
   * The nested holder defers creating the single factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final RecorderStartMessageHandler_Factory INSTANCE = new RecorderStartMessageHandler_Factory();
  }
}
