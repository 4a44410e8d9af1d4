/*
 * Supplies StoryMessageViewModel instances to Dagger. The factory holds a MediaRepository
 * provider, and each get() takes a repository from it and hands it to newInstance, which calls the
 * constructor.
 */
package com.fensanix.agentapp.app.chat.message.instagram;

import com.fensanix.mobile.model.repository.media.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryMessageViewModel_Factory implements Factory<StoryMessageViewModel> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public StoryMessageViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public StoryMessageViewModel get() {
    // The provider is queried on every call, so whether view models share one repository depends
    // on how that provider is scoped.
    return newInstance(mediaRepositoryProvider.get());
  }

  public static StoryMessageViewModel_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new StoryMessageViewModel_Factory(mediaRepositoryProvider);
  }

  /**
   * Static, so code that already has a repository can build the view model without a provider.
   */
  public static StoryMessageViewModel newInstance(MediaRepository mediaRepository) {
    return new StoryMessageViewModel(mediaRepository);
  }
}
