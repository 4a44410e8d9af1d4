/*
 * Builds a StatusItemDelegate from a lifecycle coroutine scope, an emoji provider and a source of
 * item view models. get() resolves the scope and the emoji provider immediately but hands over the
 * StatusItemViewModel provider unresolved, so the delegate decides when, and how often, to obtain
 * view models.
 */
package com.fensanix.status.ui.item;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.fensanix.status.ui.EmojiProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusItemDelegate_Factory implements Factory<StatusItemDelegate> {
  private final Provider<LifecycleCoroutineScope> scopeProvider;

  private final Provider<EmojiProvider> emojiProvider;

  private final Provider<StatusItemViewModel> viewModelProvider;

  public StatusItemDelegate_Factory(Provider<LifecycleCoroutineScope> scopeProvider,
      Provider<EmojiProvider> emojiProvider, Provider<StatusItemViewModel> viewModelProvider) {
    this.scopeProvider = scopeProvider;
    this.emojiProvider = emojiProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public StatusItemDelegate get() {
    // viewModelProvider goes in unresolved, so building a delegate does not itself call get() on
    // it. A view model is produced only when the delegate asks the provider.
    return newInstance(scopeProvider.get(), emojiProvider.get(), viewModelProvider);
  }

  public static StatusItemDelegate_Factory create(Provider<LifecycleCoroutineScope> scopeProvider,
      Provider<EmojiProvider> emojiProvider, Provider<StatusItemViewModel> viewModelProvider) {
    return new StatusItemDelegate_Factory(scopeProvider, emojiProvider, viewModelProvider);
  }

  public static StatusItemDelegate newInstance(LifecycleCoroutineScope scope,
      EmojiProvider emojiProvider,
      Provider<StatusItemViewModel> viewModelProvider) {
    return new StatusItemDelegate(scope, emojiProvider, viewModelProvider);
  }
}
