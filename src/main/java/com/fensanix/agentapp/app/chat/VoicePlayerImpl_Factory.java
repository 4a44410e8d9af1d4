/*
 * Dagger Factory that builds a new VoicePlayerImpl on every get, taking a fresh MediaPlayer from
 * the injected provider each time. newInstance builds one directly from a player the caller
 * supplies.
 */
package com.fensanix.agentapp.app.chat;

import com.fensanix.mobile.support.media.MediaPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoicePlayerImpl_Factory implements Factory<VoicePlayerImpl> {
  private final Provider<MediaPlayer> mediaPlayerProvider;

  public VoicePlayerImpl_Factory(Provider<MediaPlayer> mediaPlayerProvider) {
    this.mediaPlayerProvider = mediaPlayerProvider;
  }

  @Override
  public VoicePlayerImpl get() {
    return newInstance(mediaPlayerProvider.get());
  }

  public static VoicePlayerImpl_Factory create(Provider<MediaPlayer> mediaPlayerProvider) {
    return new VoicePlayerImpl_Factory(mediaPlayerProvider);
  }

  public static VoicePlayerImpl newInstance(MediaPlayer mediaPlayer) {
    return new VoicePlayerImpl(mediaPlayer);
  }
}
