/*
 * Builds the feedback AdapterDelegate<MenuItemData> for the menu through
 * MenuFragmentModule.provideFeedbackItem. On each get, the MenuFragment is resolved and passed
 * along with an unresolved FeedbackItemViewModel provider, so view models are created only when
 * the module or delegate asks for them. A null result is rejected before it is returned.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.delegates.AdapterDelegate;
import com.fensanix.mobile.ui.main.menu.MenuFragment;
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData;
import com.fensanix.mobile.ui.main.menu.adapter.items.simple.feedback.FeedbackItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuFragmentModule_ProvideFeedbackItemFactory implements Factory<AdapterDelegate<MenuItemData>> {
  private final MenuFragmentModule module;

  private final Provider<MenuFragment> fragmentProvider;

  /**
   * This is a Provider rather than a single value, so the module can get any number of
   * FeedbackItemViewModel instances from it.
   */
  private final Provider<FeedbackItemViewModel> itemViewModelProvider;

  public MenuFragmentModule_ProvideFeedbackItemFactory(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider,
      Provider<FeedbackItemViewModel> itemViewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public AdapterDelegate<MenuItemData> get() {
    // Only the fragment is resolved at this point. The view-model provider goes on untouched, in
    // contrast to the value-or-provider choice made for each parameter of the module method.
    return provideFeedbackItem(module, fragmentProvider.get(), itemViewModelProvider);
  }

  public static MenuFragmentModule_ProvideFeedbackItemFactory create(MenuFragmentModule module,
      Provider<MenuFragment> fragmentProvider,
      Provider<FeedbackItemViewModel> itemViewModelProvider) {
    // Stores the three references without resolving them. Two factories built from the same
    // providers behave the same way.
    return new MenuFragmentModule_ProvideFeedbackItemFactory(module, fragmentProvider, itemViewModelProvider);
  }

  public static AdapterDelegate<MenuItemData> provideFeedbackItem(MenuFragmentModule instance,
      MenuFragment fragment, Provider<FeedbackItemViewModel> itemViewModelProvider) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // a returned delegate is always non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackItem(fragment, itemViewModelProvider));
  }
}
