/*
 * Supplies a new BooleanTypeDeserializer from SocketModule on each get() and rejects a null
 * result. The factory itself is stateless, so create() returns one shared instance.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.network.retrofit.deserializer.BooleanTypeDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocketModule_ProvideBooleanTypeDeserializerFactory implements Factory<BooleanTypeDeserializer> {
  @Override
  public BooleanTypeDeserializer get() {
    return provideBooleanTypeDeserializer();
  }

  public static SocketModule_ProvideBooleanTypeDeserializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BooleanTypeDeserializer provideBooleanTypeDeserializer() {
    return Preconditions.checkNotNullFromProvides(SocketModule.provideBooleanTypeDeserializer());
  }

  /**
   * The holder is initialised on first access to INSTANCE, which gives a lazily built single
   * factory, with the JVM's class-initialisation locking covering concurrent calls.
   */
  private static final class InstanceHolder {
    private static final SocketModule_ProvideBooleanTypeDeserializerFactory INSTANCE = new SocketModule_ProvideBooleanTypeDeserializerFactory();
  }
}
