/*
 * Supplies a VoiceRecordingCore by taking a reducer and an effect handler from their providers and
 * passing both to RepositoryModule.provideVoiceRecordingCore. The graph either uses get() on an
 * instance from create(), or calls the static provide method with dependencies it already holds.
 * Both routes apply the same null check.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.voice.domain.VoiceRecordingCore;
import com.fensanix.voice.domain.VoiceRecordingEffectHandler;
import com.fensanix.voice.domain.VoiceRecordingReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideVoiceRecordingCoreFactory implements Factory<VoiceRecordingCore> {
  private final Provider<VoiceRecordingReducer> reducerProvider;

  private final Provider<VoiceRecordingEffectHandler> handlerProvider;

  public RepositoryModule_ProvideVoiceRecordingCoreFactory(
      Provider<VoiceRecordingReducer> reducerProvider,
      Provider<VoiceRecordingEffectHandler> handlerProvider) {
    this.reducerProvider = reducerProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public VoiceRecordingCore get() {
    // The reducer and the handler are requested on every call, and nothing is cached here, so
    // repeated get() calls rebuild the core.
    return provideVoiceRecordingCore(reducerProvider.get(), handlerProvider.get());
  }

  public static RepositoryModule_ProvideVoiceRecordingCoreFactory create(
      Provider<VoiceRecordingReducer> reducerProvider,
      Provider<VoiceRecordingEffectHandler> handlerProvider) {
    return new RepositoryModule_ProvideVoiceRecordingCoreFactory(reducerProvider, handlerProvider);
  }

  public static VoiceRecordingCore provideVoiceRecordingCore(VoiceRecordingReducer reducer,
      VoiceRecordingEffectHandler handler) {
    // checkNotNullFromProvides turns a null core from the module into an immediate
    // NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.provideVoiceRecordingCore(reducer, handler));
  }
}
