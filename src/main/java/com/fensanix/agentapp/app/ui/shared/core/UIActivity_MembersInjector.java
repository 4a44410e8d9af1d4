/*
 * Dagger MembersInjector for UIActivity. It pulls a DispatchingAndroidInjector from its provider
 * on each injectMembers call and writes it into the activity's package-visible androidInjector
 * field. The static injectAndroidInjector lets callers assign a given instance directly, without a
 * provider.
 */
package com.fensanix.agentapp.app.ui.shared.core;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UIActivity_MembersInjector implements MembersInjector<UIActivity> {

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public UIActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<UIActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new UIActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(UIActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(UIActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
