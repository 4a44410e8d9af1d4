/*
 * Fills the injected fields of an existing AiMenuFragment. injectMembers reads the Android
 * injector provider and the view model factory provider once and assigns their values. The adapter
 * provider is assigned as is, so the fragment can request adapters itself later. Each static
 * inject method writes a single field directly, so these fields must be visible within the ui.menu
 * package.
 */
package ui.menu;

import com.fensanix.core.ui.delegates.adapter.SimpleAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import ui.menu.items.AiMenuItemData;

@SuppressWarnings("NullableProblems")
public final class AiMenuFragment_MembersInjector implements MembersInjector<AiMenuFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AiMenuViewModelFactory> viewModelFactoryProvider;

  private final Provider<SimpleAdapter<AiMenuItemData>> adapterProvider;

  public AiMenuFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AiMenuViewModelFactory> viewModelFactoryProvider,
      Provider<SimpleAdapter<AiMenuItemData>> adapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AiMenuFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AiMenuViewModelFactory> viewModelFactoryProvider,
      Provider<SimpleAdapter<AiMenuItemData>> adapterProvider) {
    return new AiMenuFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(AiMenuFragment instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Unlike the two lines above, this hands over the Provider without calling get(), so no
    // adapter is created at injection time.
    injectAdapterProvider(instance, adapterProvider);
  }

  public static void injectAndroidInjector(AiMenuFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(AiMenuFragment instance,
      AiMenuViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapterProvider(AiMenuFragment instance,
      Provider<SimpleAdapter<AiMenuItemData>> adapterProvider) {
    instance.adapterProvider = adapterProvider;
  }
}
