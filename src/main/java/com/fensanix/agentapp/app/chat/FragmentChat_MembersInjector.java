/*
 * Sets the two injected members of a FragmentChat: a DispatchingAndroidInjector and a
 * ViewModelFactory for ChatTasksViewModel. Both providers are stored at construction, resolved
 * with get() on each injectMembers call, and written straight into the fragment's fields through
 * public static helpers.
 */
package com.fensanix.agentapp.app.chat;

import com.fensanix.mobile.support.viewmodel.ViewModelFactory;
import com.fensanix.mobile.ui.chat.tasks.ChatTasksViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FragmentChat_MembersInjector implements MembersInjector<FragmentChat> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory<ChatTasksViewModel>> mChatTasksViewModelFactoryProvider;

  public FragmentChat_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<ChatTasksViewModel>> mChatTasksViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mChatTasksViewModelFactoryProvider = mChatTasksViewModelFactoryProvider;
  }

  public static MembersInjector<FragmentChat> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<ChatTasksViewModel>> mChatTasksViewModelFactoryProvider) {
    return new FragmentChat_MembersInjector(androidInjectorProvider, mChatTasksViewModelFactoryProvider);
  }

  /**
   * Both providers are resolved again on every call, so two fragments may get distinct or shared
   * objects depending on how the bindings are scoped.
   */
  @Override
  public void injectMembers(FragmentChat instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMChatTasksViewModelFactory(instance, mChatTasksViewModelFactoryProvider.get());
  }

  public static void injectAndroidInjector(FragmentChat instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  /**
   * Writes the field directly, which requires mChatTasksViewModelFactory to be non-private in
   * FragmentChat.
   */
  public static void injectMChatTasksViewModelFactory(FragmentChat instance,
      ViewModelFactory<ChatTasksViewModel> mChatTasksViewModelFactory) {
    instance.mChatTasksViewModelFactory = mChatTasksViewModelFactory;
  }
}
