/*
 * Builds VoiceRecordingCore objects for Dagger from three providers: a reducer, an effect handler
 * and a coroutine scope. get asks every provider for a fresh value on each call and passes the
 * values to newInstance, so whether anything is shared depends on how those providers are scoped.
 * create wraps the providers in a new factory. newInstance lets callers that already hold the
 * three values skip the providers.
 */
package com.fensanix.voice.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class VoiceRecordingCore_Factory implements Factory<VoiceRecordingCore> {
  private final Provider<VoiceRecordingReducer> reducerProvider;

  private final Provider<VoiceRecordingEffectHandler> effectHandlerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public VoiceRecordingCore_Factory(Provider<VoiceRecordingReducer> reducerProvider,
      Provider<VoiceRecordingEffectHandler> effectHandlerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.reducerProvider = reducerProvider;
    this.effectHandlerProvider = effectHandlerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public VoiceRecordingCore get() {
    // Arguments are evaluated left to right, so the reducer is requested first, then the effect
    // handler, then the scope.
    return newInstance(reducerProvider.get(), effectHandlerProvider.get(), scopeProvider.get());
  }

  public static VoiceRecordingCore_Factory create(
      Provider<VoiceRecordingReducer> reducerProvider,
      Provider<VoiceRecordingEffectHandler> effectHandlerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new VoiceRecordingCore_Factory(reducerProvider, effectHandlerProvider, scopeProvider);
  }

  public static VoiceRecordingCore newInstance(VoiceRecordingReducer reducer,
      VoiceRecordingEffectHandler effectHandler, CoroutineScope scope) {
    return new VoiceRecordingCore(reducer, effectHandler, scope);
  }
}
