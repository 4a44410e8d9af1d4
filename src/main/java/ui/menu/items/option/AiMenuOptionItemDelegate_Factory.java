/*
 * Produces AiMenuOptionItemDelegate objects from three providers: a lifecycle owner, a view model
 * provider and an option click listener. On get(), the lifecycle owner and the listener are
 * resolved to values. The view model provider is forwarded as a Provider, so the delegate decides
 * when, and how often, to obtain view models.
 */
package ui.menu.items.option;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

import ui.menu.OnOptionClickListener;

public final class AiMenuOptionItemDelegate_Factory implements Factory<AiMenuOptionItemDelegate> {
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  private final Provider<AiMenuOptionItemViewModel> viewModelProvider;

  private final Provider<OnOptionClickListener> onOptionClickListenerProvider;

  public AiMenuOptionItemDelegate_Factory(Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<AiMenuOptionItemViewModel> viewModelProvider,
      Provider<OnOptionClickListener> onOptionClickListenerProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.viewModelProvider = viewModelProvider;
    this.onOptionClickListenerProvider = onOptionClickListenerProvider;
  }

  @Override
  public AiMenuOptionItemDelegate get() {
    // viewModelProvider is passed without get() because newInstance and the delegate constructor
    // both take a Provider for that argument.
    return newInstance(lifecycleOwnerProvider.get(), viewModelProvider, onOptionClickListenerProvider.get());
  }

  public static AiMenuOptionItemDelegate_Factory create(
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<AiMenuOptionItemViewModel> viewModelProvider,
      Provider<OnOptionClickListener> onOptionClickListenerProvider) {
    return new AiMenuOptionItemDelegate_Factory(lifecycleOwnerProvider, viewModelProvider, onOptionClickListenerProvider);
  }

  public static AiMenuOptionItemDelegate newInstance(LifecycleOwner lifecycleOwner,
      Provider<AiMenuOptionItemViewModel> viewModelProvider,
      OnOptionClickListener onOptionClickListener) {
    return new AiMenuOptionItemDelegate(lifecycleOwner, viewModelProvider, onOptionClickListener);
  }
}
