/*
 * Makes EditDeleteForChannelCheckerImpl objects, which need no dependencies, for Dagger.
 */
package com.fensanix.mobile.model.repository;

import dagger.internal.Factory;

public final class EditDeleteForChannelCheckerImpl_Factory
    implements Factory<EditDeleteForChannelCheckerImpl> {
  @Override
  public EditDeleteForChannelCheckerImpl get() {
    return newInstance();
  }

  public static EditDeleteForChannelCheckerImpl_Factory create() {
    // create() always returns the one factory held by InstanceHolder, which the JVM builds on
    // first access. get() on that factory still makes a new checker per call.
    return InstanceHolder.INSTANCE;
  }

  public static EditDeleteForChannelCheckerImpl newInstance() {
    return new EditDeleteForChannelCheckerImpl();
  }

  private static final class InstanceHolder {
    private static final EditDeleteForChannelCheckerImpl_Factory INSTANCE = new EditDeleteForChannelCheckerImpl_Factory();
  }
}
