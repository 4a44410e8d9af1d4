/*
 * Produces DescriptionViewModel objects for Dagger from one Provider of NewChatsRepository, read
 * once per get() call.
 */
package com.fensanix.mobile.ui.chat.info.items.description;

import com.fensanix.mobile.model.repository.NewChatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DescriptionViewModel_Factory implements Factory<DescriptionViewModel> {
  private final Provider<NewChatsRepository> chatsRepositoryProvider;

  public DescriptionViewModel_Factory(Provider<NewChatsRepository> chatsRepositoryProvider) {
    this.chatsRepositoryProvider = chatsRepositoryProvider;
  }

  @Override
  public DescriptionViewModel get() {
    return newInstance(chatsRepositoryProvider.get());
  }

  // create only wraps the given Provider and resolves nothing, so a Provider that throws fails at
  // get() time, not here.
  public static DescriptionViewModel_Factory create(
      Provider<NewChatsRepository> chatsRepositoryProvider) {
    return new DescriptionViewModel_Factory(chatsRepositoryProvider);
  }

  // Static so code holding a NewChatsRepository can build the view model without wrapping it in a
  // Provider.
  public static DescriptionViewModel newInstance(NewChatsRepository chatsRepository) {
    return new DescriptionViewModel(chatsRepository);
  }
}
