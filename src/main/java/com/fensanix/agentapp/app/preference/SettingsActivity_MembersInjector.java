/*
 * Sets the mAndroidInjector field of a SettingsActivity for Dagger. The constructor stores a
 * provider, and each injectMembers call asks that provider for a DispatchingAndroidInjector and
 * passes it to the static setter, which assigns the field directly.
 */
package com.fensanix.agentapp.app.preference;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> mAndroidInjectorProvider;

  public SettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> mAndroidInjectorProvider) {
    this.mAndroidInjectorProvider = mAndroidInjectorProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> mAndroidInjectorProvider) {
    return new SettingsActivity_MembersInjector(mAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The provider is asked again on every call, so the activity gets whatever the provider
    // returns at injection time.
    injectMAndroidInjector(instance, mAndroidInjectorProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. The direct assignment needs the
   * field to be visible from this package.
   */
  public static void injectMAndroidInjector(SettingsActivity instance,
      DispatchingAndroidInjector<Object> mAndroidInjector) {
    instance.mAndroidInjector = mAndroidInjector;
  }
}
