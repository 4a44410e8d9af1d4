/*
 * Builds HeaderViewModel objects for Dagger from three Providers for the authentication, chats and
 * emoji repositories. get() resolves them in that order and passes them to newInstance, which
 * invokes the constructor with the same argument order. create and the public constructor only
 * store the Providers without resolving anything.
 */
package com.fensanix.mobile.ui.chat.info.items.header;

import com.fensanix.mobile.model.repository.EmojiRepository;
import com.fensanix.mobile.model.repository.NewChatsRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeaderViewModel_Factory implements Factory<HeaderViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<NewChatsRepository> chatsRepositoryProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public HeaderViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<NewChatsRepository> chatsRepositoryProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public HeaderViewModel get() {
    // Provider order here must line up with newInstance's parameters; because AuthRepository,
    // NewChatsRepository and EmojiRepository are distinct types, a mismatch fails to compile
    // instead of silently swapping values.
    return newInstance(authRepositoryProvider.get(), chatsRepositoryProvider.get(), emojiRepositoryProvider.get());
  }

  public static HeaderViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<NewChatsRepository> chatsRepositoryProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new HeaderViewModel_Factory(authRepositoryProvider, chatsRepositoryProvider, emojiRepositoryProvider);
  }

  public static HeaderViewModel newInstance(AuthRepository authRepository,
      NewChatsRepository chatsRepository, EmojiRepository emojiRepository) {
    return new HeaderViewModel(authRepository, chatsRepository, emojiRepository);
  }
}
