/*
 * Supplies ReferralMessageViewModel instances to Dagger. The factory stores a MediaRepository
 * provider, and each get() takes a repository from it and passes it to newInstance, which calls
 * the constructor.
 */
package com.fensanix.agentapp.app.chat.message.referral;

import com.fensanix.mobile.model.repository.media.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferralMessageViewModel_Factory implements Factory<ReferralMessageViewModel> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public ReferralMessageViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public ReferralMessageViewModel get() {
    // The provider is queried on every call, so repository sharing between view models follows the
    // provider's own scoping.
    return newInstance(mediaRepositoryProvider.get());
  }

  public static ReferralMessageViewModel_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new ReferralMessageViewModel_Factory(mediaRepositoryProvider);
  }

  /**
   * Static, so a caller holding a repository can build the view model without going through a
   * provider.
   */
  public static ReferralMessageViewModel newInstance(MediaRepository mediaRepository) {
    return new ReferralMessageViewModel(mediaRepository);
  }
}
