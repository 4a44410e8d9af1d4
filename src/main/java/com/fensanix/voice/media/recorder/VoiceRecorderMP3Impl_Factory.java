/*
 * Supplies VoiceRecorderMP3Impl objects for Dagger from a provided Context. get asks the provider
 * on every call and builds a new recorder each time, while newInstance accepts a Context the
 * caller already holds.
 */
package com.fensanix.voice.media.recorder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceRecorderMP3Impl_Factory implements Factory<VoiceRecorderMP3Impl> {
  private final Provider<Context> appContextProvider;

  public VoiceRecorderMP3Impl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public VoiceRecorderMP3Impl get() {
    return newInstance(appContextProvider.get());
  }

  /**
   * Every call to create returns a separate factory bound to the given provider, because the
   * stored provider makes these factories impossible to share.
   */
  public static VoiceRecorderMP3Impl_Factory create(Provider<Context> appContextProvider) {
    return new VoiceRecorderMP3Impl_Factory(appContextProvider);
  }

  public static VoiceRecorderMP3Impl newInstance(Context appContext) {
    return new VoiceRecorderMP3Impl(appContext);
  }
}
