/*
 * Supplies the Gson used for socket traffic by resolving the socket message deserializer and the
 * Boolean and Message type deserializers. It passes them to SocketModule.provideGson, which
 * registers them as type adapters. The graph can hold a factory from create() and call get(), or
 * call the static provideGson with instances it already has. Either way, a null Gson from the
 * module throws.
 */
package com.fensanix.mobile.di.application;

import com.google.gson.Gson;
import com.fensanix.mobile.network.retrofit.deserializer.BooleanTypeDeserializer;
import com.fensanix.mobile.network.retrofit.deserializer.MessageTypeDeserializer;
import com.fensanix.mobile.network.socket.SocketMessageDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocketModule_ProvideGsonFactory implements Factory<Gson> {
  /**
   * The socket deserializer itself depends on the delegates manager, so resolving this provider
   * pulls in the delegate map as well.
   */
  private final Provider<SocketMessageDeserializer> socketMessageDeserializerProvider;

  /**
   * The Boolean and Message deserializer providers are separate from those used inside the socket
   * deserializer, so each may hand out its own instance.
   */
  private final Provider<BooleanTypeDeserializer> booleanTypeDeserializerProvider;

  private final Provider<MessageTypeDeserializer> messageTypeDeserializerProvider;

  public SocketModule_ProvideGsonFactory(
      Provider<SocketMessageDeserializer> socketMessageDeserializerProvider,
      Provider<BooleanTypeDeserializer> booleanTypeDeserializerProvider,
      Provider<MessageTypeDeserializer> messageTypeDeserializerProvider) {
    this.socketMessageDeserializerProvider = socketMessageDeserializerProvider;
    this.booleanTypeDeserializerProvider = booleanTypeDeserializerProvider;
    this.messageTypeDeserializerProvider = messageTypeDeserializerProvider;
  }

  @Override
  public Gson get() {
    // All three providers are called in argument order on every get(). This factory never caches
    // the resulting Gson, so a single shared instance relies on scoping applied outside this
    // class.
    return provideGson(socketMessageDeserializerProvider.get(), booleanTypeDeserializerProvider.get(), messageTypeDeserializerProvider.get());
  }

  public static SocketModule_ProvideGsonFactory create(
      Provider<SocketMessageDeserializer> socketMessageDeserializerProvider,
      Provider<BooleanTypeDeserializer> booleanTypeDeserializerProvider,
      Provider<MessageTypeDeserializer> messageTypeDeserializerProvider) {
    return new SocketModule_ProvideGsonFactory(socketMessageDeserializerProvider, booleanTypeDeserializerProvider, messageTypeDeserializerProvider);
  }

  public static Gson provideGson(SocketMessageDeserializer socketMessageDeserializer,
      BooleanTypeDeserializer booleanTypeDeserializer,
      MessageTypeDeserializer messageTypeDeserializer) {
    // checkNotNullFromProvides throws a NullPointerException if SocketModule.provideGson returns
    // null, so a null Gson is never handed to the socket handler or other consumers.
    return Preconditions.checkNotNullFromProvides(SocketModule.provideGson(socketMessageDeserializer, booleanTypeDeserializer, messageTypeDeserializer));
  }
}
