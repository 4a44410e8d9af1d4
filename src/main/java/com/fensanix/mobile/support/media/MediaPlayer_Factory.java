/*
 * Dagger factory that builds the MediaPlayer class from this package, not
 * android.media.MediaPlayer, out of an app Context supplied by a Provider.
 */
package com.fensanix.mobile.support.media;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaPlayer_Factory implements Factory<MediaPlayer> {
  private final Provider<Context> appContextProvider;

  public MediaPlayer_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MediaPlayer get() {
    // The Context is fetched anew and a new player is built on every call.
    return newInstance(appContextProvider.get());
  }

  public static MediaPlayer_Factory create(Provider<Context> appContextProvider) {
    return new MediaPlayer_Factory(appContextProvider);
  }

  public static MediaPlayer newInstance(Context appContext) {
    return new MediaPlayer(appContext);
  }
}
