/*
 * Supplies VoiceRecorderAACImpl objects for Dagger, each built from a Context taken from the
 * provider. get queries the provider again on every call and returns a new recorder each time.
 * newInstance builds a recorder directly from a Context the caller already has.
 */
package com.fensanix.voice.media.recorder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceRecorderAACImpl_Factory implements Factory<VoiceRecorderAACImpl> {
  private final Provider<Context> appContextProvider;

  public VoiceRecorderAACImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public VoiceRecorderAACImpl get() {
    return newInstance(appContextProvider.get());
  }

  /**
   * Unlike the dependency-free handler factories, create builds a new factory on every call,
   * because each factory holds its own Context provider.
   */
  public static VoiceRecorderAACImpl_Factory create(Provider<Context> appContextProvider) {
    return new VoiceRecorderAACImpl_Factory(appContextProvider);
  }

  public static VoiceRecorderAACImpl newInstance(Context appContext) {
    return new VoiceRecorderAACImpl(appContext);
  }
}
