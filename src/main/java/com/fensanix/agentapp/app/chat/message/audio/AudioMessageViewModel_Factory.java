/*
 * Produces audio-message view models from five dependencies: the auth, reactions, emoji and media
 * repositories plus a media player. get resolves every provider at call time and passes the
 * results to newInstance, which is the only place here that calls the view model's constructor.
 * create is a static route to the same factory.
 */
package com.fensanix.agentapp.app.chat.message.audio;

import com.fensanix.mobile.model.repository.EmojiRepository;
import com.fensanix.mobile.model.repository.ReactionsRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.repository.media.MediaRepository;
import com.fensanix.mobile.support.media.MediaPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioMessageViewModel_Factory implements Factory<AudioMessageViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ReactionsRepository> reactionsRepositoryProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<MediaPlayer> playerProvider;

  public AudioMessageViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ReactionsRepository> reactionsRepositoryProvider,
      Provider<EmojiRepository> emojiRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<MediaPlayer> playerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.reactionsRepositoryProvider = reactionsRepositoryProvider;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public AudioMessageViewModel get() {
    // Providers are resolved in constructor-argument order on every call, so each get builds a new
    // view model. Whether the dependencies themselves are new depends on what each provider
    // returns.
    return newInstance(authRepositoryProvider.get(), reactionsRepositoryProvider.get(), emojiRepositoryProvider.get(), mediaRepositoryProvider.get(), playerProvider.get());
  }

  /**
   * Static alternative to the constructor that stores the same five providers without resolving
   * them, so no dependency is obtained until get runs.
   */
  public static AudioMessageViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ReactionsRepository> reactionsRepositoryProvider,
      Provider<EmojiRepository> emojiRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<MediaPlayer> playerProvider) {
    return new AudioMessageViewModel_Factory(authRepositoryProvider, reactionsRepositoryProvider, emojiRepositoryProvider, mediaRepositoryProvider, playerProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, letting a caller that holds
   * real instances bypass the providers.
   */
  public static AudioMessageViewModel newInstance(AuthRepository authRepository,
      ReactionsRepository reactionsRepository, EmojiRepository emojiRepository,
      MediaRepository mediaRepository, MediaPlayer player) {
    return new AudioMessageViewModel(authRepository, reactionsRepository, emojiRepository, mediaRepository, player);
  }
}
