/*
 * Assigns the dispatching Android injector to a BaseActivity's androidInjector field, fetching it
 * from the provider each time injectMembers runs. The class is generic over the activity's
 * ViewBinding type only so that it accepts any BaseActivity<T>. The type argument plays no part in
 * the injection itself.
 */
package com.fensanix.ui.base;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends ViewBinding> implements MembersInjector<BaseActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static <T extends ViewBinding> MembersInjector<BaseActivity<T>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BaseActivity_MembersInjector<T>(androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must be reachable from this
   * package, and a null from the provider is stored as is.
   */
  public static <T extends ViewBinding> void injectAndroidInjector(BaseActivity<T> instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
