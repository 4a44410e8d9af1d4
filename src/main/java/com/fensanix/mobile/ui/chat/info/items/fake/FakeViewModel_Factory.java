/*
 * Supplies FakeViewModel instances through Dagger by passing the NewChatsRepository from its
 * stored Provider to newInstance on every get().
 */
package com.fensanix.mobile.ui.chat.info.items.fake;

import com.fensanix.mobile.model.repository.NewChatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FakeViewModel_Factory implements Factory<FakeViewModel> {
  private final Provider<NewChatsRepository> chatsRepositoryProvider;

  public FakeViewModel_Factory(Provider<NewChatsRepository> chatsRepositoryProvider) {
    this.chatsRepositoryProvider = chatsRepositoryProvider;
  }

  @Override
  public FakeViewModel get() {
    // Each call returns a separate view model; repeated calls may still share the repository if
    // its binding is scoped.
    return newInstance(chatsRepositoryProvider.get());
  }

  public static FakeViewModel_Factory create(
      Provider<NewChatsRepository> chatsRepositoryProvider) {
    return new FakeViewModel_Factory(chatsRepositoryProvider);
  }

  public static FakeViewModel newInstance(NewChatsRepository chatsRepository) {
    return new FakeViewModel(chatsRepository);
  }
}
