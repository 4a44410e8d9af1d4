/*
 * Fills the injected fields of a NotificationsMonitorFragment. The fields declared on its base
 * fragment are set through BaseFragment_MembersInjector's static helpers. The adapter field is set
 * here, and it receives a provider rather than a built adapter. injectMembers resolves the view
 * model factory and Android injector immediately but leaves adapter creation to the fragment,
 * which must call adapterProvider.get() itself whenever it needs an adapter.
 */
package com.fensanix.mobile.ui.notifications.monitor;

import com.fensanix.core.ui.delegates.adapter.SimpleAdapter;
import com.fensanix.core.vm.ViewModelFactory;
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItemInfo;
import com.fensanix.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NotificationsMonitorFragment_MembersInjector implements MembersInjector<NotificationsMonitorFragment> {
  /**
   * This factory type comes from the core.vm package. The page injector uses a same-named type
   * from support.viewmodel, and the two are not interchangeable.
   */
  private final Provider<ViewModelFactory<NotificationsMonitorViewModel>> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SimpleAdapter<NotificationsMonitorItemInfo>> adapterProvider;

  public NotificationsMonitorFragment_MembersInjector(
      Provider<ViewModelFactory<NotificationsMonitorViewModel>> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SimpleAdapter<NotificationsMonitorItemInfo>> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<NotificationsMonitorFragment> create(
      Provider<ViewModelFactory<NotificationsMonitorViewModel>> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SimpleAdapter<NotificationsMonitorItemInfo>> adapterProvider) {
    return new NotificationsMonitorFragment_MembersInjector(viewModelFactoryProvider, androidInjectorProvider, adapterProvider);
  }

  @Override
  public void injectMembers(NotificationsMonitorFragment instance) {
    // Base-class members are injected first, so a subclass field set afterwards can never be
    // overwritten by them.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The provider object is handed over as is. Each later get on it may yield a new or shared
    // adapter depending on how the binding is scoped.
    injectAdapterProvider(instance, adapterProvider);
  }

  public static void injectAdapterProvider(NotificationsMonitorFragment instance,
      Provider<SimpleAdapter<NotificationsMonitorItemInfo>> adapterProvider) {
    // A direct field write, so adapterProvider on the fragment must stay non-private and visible
    // to this package.
    instance.adapterProvider = adapterProvider;
  }
}
