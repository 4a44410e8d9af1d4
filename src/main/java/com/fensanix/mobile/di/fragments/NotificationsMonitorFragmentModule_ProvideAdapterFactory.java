/*
 * Produces the notifications monitor list adapter from a set of item delegates. The whole Set of
 * AdapterDelegate instances is resolved from one Provider and handed to
 * NotificationsMonitorFragmentModule.provideAdapter, which builds the SimpleAdapter. Instances
 * come from create, or callers with a ready set can use the static provideAdapter.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.core.ui.delegates.AdapterDelegate;
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter;
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItemInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationsMonitorFragmentModule_ProvideAdapterFactory implements Factory<SimpleAdapter<NotificationsMonitorItemInfo>> {
  private final NotificationsMonitorFragmentModule module;

  /**
   * A single Provider yields the full set of delegates. The size of that set decides how many item
   * kinds the adapter can draw.
   */
  private final Provider<Set<AdapterDelegate<NotificationsMonitorItemInfo>>> delegatesProvider;

  public NotificationsMonitorFragmentModule_ProvideAdapterFactory(
      NotificationsMonitorFragmentModule module,
      Provider<Set<AdapterDelegate<NotificationsMonitorItemInfo>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleAdapter<NotificationsMonitorItemInfo> get() {
    // The set is fetched again on each call, and the module builds a new adapter from it every
    // time.
    return provideAdapter(module, delegatesProvider.get());
  }

  public static NotificationsMonitorFragmentModule_ProvideAdapterFactory create(
      NotificationsMonitorFragmentModule module,
      Provider<Set<AdapterDelegate<NotificationsMonitorItemInfo>>> delegatesProvider) {
    return new NotificationsMonitorFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static SimpleAdapter<NotificationsMonitorItemInfo> provideAdapter(
      NotificationsMonitorFragmentModule instance,
      Set<AdapterDelegate<NotificationsMonitorItemInfo>> delegates) {
    // A null adapter from the module is rejected with an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
