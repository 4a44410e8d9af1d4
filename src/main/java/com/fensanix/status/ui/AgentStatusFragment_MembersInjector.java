/*
 * Fills the injected fields of an AgentStatusFragment: injectMembers reads four providers and
 * writes each result into a field of the instance through a static setter. Three dependencies are
 * resolved on the spot. The adapter dependency is stored as the Provider itself, so the fragment
 * obtains adapters later, possibly a new one per request depending on the provider's scope. The
 * setters assign the fields directly, so those fields must be visible from this package.
 */
package com.fensanix.status.ui;

import com.fensanix.core.ui.delegates.adapter.SimpleDiffAdapter;
import com.fensanix.core.vm.ViewModelFactory;
import com.fensanix.status.model.Status;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AgentStatusFragment_MembersInjector implements MembersInjector<AgentStatusFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<EmojiProvider> emojiProvider;

  private final Provider<SimpleDiffAdapter<Status>> adapterProvider;

  private final Provider<ViewModelFactory<AgentStatusViewModel>> viewModelFactoryProvider;

  public AgentStatusFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EmojiProvider> emojiProvider, Provider<SimpleDiffAdapter<Status>> adapterProvider,
      Provider<ViewModelFactory<AgentStatusViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.emojiProvider = emojiProvider;
    this.adapterProvider = adapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AgentStatusFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EmojiProvider> emojiProvider, Provider<SimpleDiffAdapter<Status>> adapterProvider,
      Provider<ViewModelFactory<AgentStatusViewModel>> viewModelFactoryProvider) {
    return new AgentStatusFragment_MembersInjector(androidInjectorProvider, emojiProvider, adapterProvider, viewModelFactoryProvider);
  }

  /**
   * Fields are assigned in a fixed order. No setter checks for null, so a provider that returns
   * null leaves that field null.
   */
  @Override
  public void injectMembers(AgentStatusFragment instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectEmojiProvider(instance, emojiProvider.get());
    // Passing the provider rather than adapterProvider.get() defers adapter creation until the
    // fragment asks for one.
    injectAdapterProvider(instance, adapterProvider);
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each static setter can be called on its own to assign one field without an injector instance.
   */
  public static void injectAndroidInjector(AgentStatusFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectEmojiProvider(AgentStatusFragment instance, EmojiProvider emojiProvider) {
    instance.emojiProvider = emojiProvider;
  }

  public static void injectAdapterProvider(AgentStatusFragment instance,
      Provider<SimpleDiffAdapter<Status>> adapterProvider) {
    instance.adapterProvider = adapterProvider;
  }

  public static void injectViewModelFactory(AgentStatusFragment instance,
      ViewModelFactory<AgentStatusViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
