/*
 * Dagger factory for CallMessageViewModel. It holds providers for the media repository, the media
 * player and the settings repository, and each get pulls one value from every provider to build a
 * new view model. create wraps the providers in a factory, and newInstance builds a view model
 * from dependencies that are already resolved. The argument order must match the view model
 * constructor.
 */
package com.fensanix.agentapp.app.chat.message;

import com.fensanix.mobile.model.repository.SettingsRepository;
import com.fensanix.mobile.model.repository.media.MediaRepository;
import com.fensanix.mobile.support.media.MediaPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CallMessageViewModel_Factory implements Factory<CallMessageViewModel> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<MediaPlayer> playerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public CallMessageViewModel_Factory(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<MediaPlayer> playerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.playerProvider = playerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public CallMessageViewModel get() {
    // The providers are resolved on every call, so each get returns a new view model; whether the
    // dependencies are shared depends on how each provider is scoped.
    return newInstance(mediaRepositoryProvider.get(), playerProvider.get(), settingsRepositoryProvider.get());
  }

  public static CallMessageViewModel_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<MediaPlayer> playerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new CallMessageViewModel_Factory(mediaRepositoryProvider, playerProvider, settingsRepositoryProvider);
  }

  public static CallMessageViewModel newInstance(MediaRepository mediaRepository, MediaPlayer mediaPlayer, SettingsRepository settingsRepository) {
    return new CallMessageViewModel(mediaRepository, mediaPlayer, settingsRepository);
  }
}
