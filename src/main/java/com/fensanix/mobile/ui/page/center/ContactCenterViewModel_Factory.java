/*
 * Creates ContactCenterViewModel objects from shared storage and a chats repository. Both
 * dependencies come from providers stored at construction and are resolved on every get call, in a
 * fixed order.
 */
package com.fensanix.mobile.ui.page.center;

import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.storage.SharedStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactCenterViewModel_Factory implements Factory<ContactCenterViewModel> {
  private final Provider<SharedStorage> storageProvider;

  private final Provider<ChatsRepository> chatsRepositoryProvider;

  public ContactCenterViewModel_Factory(Provider<SharedStorage> storageProvider,
      Provider<ChatsRepository> chatsRepositoryProvider) {
    this.storageProvider = storageProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
  }

  @Override
  public ContactCenterViewModel get() {
    // Storage is resolved before the chats repository. If either provider throws, no view model is
    // built.
    return newInstance(storageProvider.get(), chatsRepositoryProvider.get());
  }

  public static ContactCenterViewModel_Factory create(Provider<SharedStorage> storageProvider,
      Provider<ChatsRepository> chatsRepositoryProvider) {
    return new ContactCenterViewModel_Factory(storageProvider, chatsRepositoryProvider);
  }

  /**
   * The argument order matches the view model's constructor, storage first and then the chats
   * repository.
   */
  public static ContactCenterViewModel newInstance(SharedStorage storage,
      ChatsRepository chatsRepository) {
    return new ContactCenterViewModel(storage, chatsRepository);
  }
}
