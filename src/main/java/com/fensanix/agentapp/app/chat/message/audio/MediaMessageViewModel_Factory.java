/*
 * Produces media-message view models, which depend only on a media repository. get resolves the
 * repository provider and hands the result to newInstance, and create wraps the constructor.
 */
package com.fensanix.agentapp.app.chat.message.audio;

import com.fensanix.mobile.model.repository.media.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaMessageViewModel_Factory implements Factory<MediaMessageViewModel> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public MediaMessageViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public MediaMessageViewModel get() {
    // Each call builds a new view model, using whatever repository instance the provider returns
    // at that moment.
    return newInstance(mediaRepositoryProvider.get());
  }

  public static MediaMessageViewModel_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new MediaMessageViewModel_Factory(mediaRepositoryProvider);
  }

  public static MediaMessageViewModel newInstance(MediaRepository mediaRepository) {
    return new MediaMessageViewModel(mediaRepository);
  }
}
