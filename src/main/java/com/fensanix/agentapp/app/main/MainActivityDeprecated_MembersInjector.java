/*
 * Dagger members injector for MainActivityDeprecated. It holds two providers, and each
 * injectMembers call takes a fresh value from each. The Android injector goes through the
 * UIActivity injector, and the chats repository is assigned straight to the activity's field. The
 * static create and inject methods let generated components use it directly.
 */
package com.fensanix.agentapp.app.main;

import com.fensanix.agentapp.app.ui.shared.core.UIActivity_MembersInjector;
import com.fensanix.mobile.model.repository.ChatsRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivityDeprecated_MembersInjector implements MembersInjector<MainActivityDeprecated> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ChatsRepository> mChatsRepositoryProvider;

  public MainActivityDeprecated_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ChatsRepository> mChatsRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mChatsRepositoryProvider = mChatsRepositoryProvider;
  }

  public static MembersInjector<MainActivityDeprecated> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ChatsRepository> mChatsRepositoryProvider) {
    return new MainActivityDeprecated_MembersInjector(androidInjectorProvider, mChatsRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivityDeprecated instance) {
    // Base-class members are injected before the subclass field, following Dagger's
    // supertype-first order.
    UIActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMChatsRepository(instance, mChatsRepositoryProvider.get());
  }

  public static void injectMChatsRepository(MainActivityDeprecated instance,
      ChatsRepository mChatsRepository) {
    // This direct assignment needs mChatsRepository to be non-private and visible from this
    // package.
    instance.mChatsRepository = mChatsRepository;
  }
}
