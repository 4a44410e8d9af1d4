/*
 * Creates MuteViewModel objects for Dagger from an AuthRepository and a NewChatsRepository, each
 * read from its stored Provider every time get() runs. newInstance takes already-resolved
 * repositories and calls the constructor, so other code can use it without Providers.
 */
package com.fensanix.mobile.ui.chat.info.items.mute;

import com.fensanix.mobile.model.repository.NewChatsRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MuteViewModel_Factory implements Factory<MuteViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<NewChatsRepository> chatsRepositoryProvider;

  public MuteViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<NewChatsRepository> chatsRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
  }

  @Override
  public MuteViewModel get() {
    // The authentication repository is resolved before the chats repository; if either Provider
    // throws, no view model is built.
    return newInstance(authRepositoryProvider.get(), chatsRepositoryProvider.get());
  }

  public static MuteViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<NewChatsRepository> chatsRepositoryProvider) {
    return new MuteViewModel_Factory(authRepositoryProvider, chatsRepositoryProvider);
  }

  public static MuteViewModel newInstance(AuthRepository authRepository,
      NewChatsRepository chatsRepository) {
    return new MuteViewModel(authRepository, chatsRepository);
  }
}
