/*
 * Assigns the two injected fields of an AiSettingsFragment: the DispatchingAndroidInjector and the
 * AiSettingsViewModelFactory. injectMembers resolves both providers at call time and writes each
 * value through its own static method. The static methods also let a caller set one field from a
 * value it already has.
 */
package ui.settings;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings("NullableProblems")
public final class AiSettingsFragment_MembersInjector implements MembersInjector<AiSettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AiSettingsViewModelFactory> viewModelFactoryProvider;

  public AiSettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AiSettingsViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AiSettingsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AiSettingsViewModelFactory> viewModelFactoryProvider) {
    return new AiSettingsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AiSettingsFragment instance) {
    // Both values are fetched from their providers on each injectMembers call and written straight
    // into fields. Those fields must therefore be visible within the ui.settings package.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAndroidInjector(AiSettingsFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(AiSettingsFragment instance,
      AiSettingsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
