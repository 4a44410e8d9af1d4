/*
 * Builds PageViewModel objects from six dependencies: the chats repository, shared storage, the
 * profile repository, a billing feature flag object, an RMO repository and a resolved-chats
 * repository. The factory stores one provider per dependency. On each get it resolves all six in
 * declaration order and passes them to the view model's constructor. create and the constructor
 * share the same parameter order, which must stay aligned with newInstance and the PageViewModel
 * constructor.
 */
package com.fensanix.mobile.ui.page.general;

import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.repository.RmoRepository;
import com.fensanix.mobile.model.repository.chats.ChatsResolvedRepository;
import com.fensanix.mobile.model.repository.profile.ProfileRepository;
import com.fensanix.mobile.model.storage.SharedStorage;
import com.fensanix.mobile.support.features.NewBillingFeature;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageViewModel_Factory implements Factory<PageViewModel> {
  /**
   * One provider per constructor argument. Each is queried on every get, so scoping decides
   * whether view models share instances.
   */
  private final Provider<ChatsRepository> chatsRepositoryProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<NewBillingFeature> newBillingFeatureProvider;

  private final Provider<RmoRepository> rmoRepositoryProvider;

  private final Provider<ChatsResolvedRepository> chatsResolvedRepositoryProvider;

  public PageViewModel_Factory(Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<SharedStorage> storageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NewBillingFeature> newBillingFeatureProvider,
      Provider<RmoRepository> rmoRepositoryProvider,
      Provider<ChatsResolvedRepository> chatsResolvedRepositoryProvider) {
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.storageProvider = storageProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.newBillingFeatureProvider = newBillingFeatureProvider;
    this.rmoRepositoryProvider = rmoRepositoryProvider;
    this.chatsResolvedRepositoryProvider = chatsResolvedRepositoryProvider;
  }

  @Override
  public PageViewModel get() {
    // The six get calls run left to right, chats repository first and resolved-chats repository
    // last. A provider that throws stops the build before any later provider is touched.
    return newInstance(chatsRepositoryProvider.get(), storageProvider.get(), profileRepositoryProvider.get(), newBillingFeatureProvider.get(), rmoRepositoryProvider.get(), chatsResolvedRepositoryProvider.get());
  }

  /**
   * Returns a fresh factory each time, since every instance carries its own set of providers.
   */
  public static PageViewModel_Factory create(Provider<ChatsRepository> chatsRepositoryProvider,
      Provider<SharedStorage> storageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NewBillingFeature> newBillingFeatureProvider,
      Provider<RmoRepository> rmoRepositoryProvider,
      Provider<ChatsResolvedRepository> chatsResolvedRepositoryProvider) {
    return new PageViewModel_Factory(chatsRepositoryProvider, storageProvider, profileRepositoryProvider, newBillingFeatureProvider, rmoRepositoryProvider, chatsResolvedRepositoryProvider);
  }

  /**
   * The parameter order mirrors the PageViewModel constructor. Swapping two arguments of the same
   * type would not be caught, though all six types here differ.
   */
  public static PageViewModel newInstance(ChatsRepository chatsRepository, SharedStorage storage,
      ProfileRepository profileRepository, NewBillingFeature newBillingFeature,
      RmoRepository rmoRepository, ChatsResolvedRepository chatsResolvedRepository) {
    return new PageViewModel(chatsRepository, storage, profileRepository, newBillingFeature, rmoRepository, chatsResolvedRepository);
  }
}
