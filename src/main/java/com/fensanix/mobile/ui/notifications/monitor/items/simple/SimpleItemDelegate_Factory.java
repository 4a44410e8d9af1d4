/*
 * Builds SimpleItemDelegate objects for the notifications monitor list. The lifecycle owner is
 * resolved once per delegate. The view model dependency is passed on as a provider, so the
 * delegate can ask for view model instances itself later.
 */
package com.fensanix.mobile.ui.notifications.monitor.items.simple;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleItemDelegate_Factory implements Factory<SimpleItemDelegate> {
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  private final Provider<SimpleItemViewModel> viewModelProvider;

  public SimpleItemDelegate_Factory(Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<SimpleItemViewModel> viewModelProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SimpleItemDelegate get() {
    // Only the lifecycle owner is resolved here. The view model provider is forwarded unresolved,
    // so the delegate decides when and how often view models are created, for example once per
    // bound item if the binding is unscoped.
    return newInstance(lifecycleOwnerProvider.get(), viewModelProvider);
  }

  public static SimpleItemDelegate_Factory create(Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<SimpleItemViewModel> viewModelProvider) {
    return new SimpleItemDelegate_Factory(lifecycleOwnerProvider, viewModelProvider);
  }

  /**
   * Callers must supply the provider itself, not a view model.
   */
  public static SimpleItemDelegate newInstance(LifecycleOwner lifecycleOwner,
      Provider<SimpleItemViewModel> viewModelProvider) {
    return new SimpleItemDelegate(lifecycleOwner, viewModelProvider);
  }
}
