/*
 * Gives a GeneralActivity its androidInjector. The provider passed to the constructor or create is
 * asked for a value on each injectMembers call, and the result goes into the field through the
 * static setter.
 */
package com.fensanix.mobile.ui.general;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GeneralActivity_MembersInjector implements MembersInjector<GeneralActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public GeneralActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<GeneralActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new GeneralActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(GeneralActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Direct field write, so the field in GeneralActivity must be reachable from this package for
   * this to compile.
   */
  public static void injectAndroidInjector(GeneralActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
