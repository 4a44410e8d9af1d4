/*
 * Exposes the notifications monitor fragment as a LifecycleOwner binding. It resolves the fragment
 * and asks NotificationsMonitorFragmentModule.provideLifecycleOwner for the owner. Code that
 * injects a LifecycleOwner thus gets whatever that module method returns for this fragment.
 */
package com.fensanix.mobile.di.fragments;

import androidx.lifecycle.LifecycleOwner;

import com.fensanix.mobile.ui.notifications.monitor.NotificationsMonitorFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsMonitorFragmentModule_ProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final NotificationsMonitorFragmentModule module;

  private final Provider<NotificationsMonitorFragment> fragmentProvider;

  public NotificationsMonitorFragmentModule_ProvideLifecycleOwnerFactory(
      NotificationsMonitorFragmentModule module,
      Provider<NotificationsMonitorFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * The fragment is resolved anew on each call, and the module is asked each time, with no caching
   * in this class.
   */
  @Override
  public LifecycleOwner get() {
    return provideLifecycleOwner(module, fragmentProvider.get());
  }

  public static NotificationsMonitorFragmentModule_ProvideLifecycleOwnerFactory create(
      NotificationsMonitorFragmentModule module,
      Provider<NotificationsMonitorFragment> fragmentProvider) {
    return new NotificationsMonitorFragmentModule_ProvideLifecycleOwnerFactory(module, fragmentProvider);
  }

  public static LifecycleOwner provideLifecycleOwner(NotificationsMonitorFragmentModule instance,
      NotificationsMonitorFragment fragment) {
    // checkNotNullFromProvides throws if the module hands back a null LifecycleOwner.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleOwner(fragment));
  }
}
