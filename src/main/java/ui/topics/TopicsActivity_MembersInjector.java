/*
 * Injects a TopicsActivity with three values: the DispatchingAndroidInjector, a
 * TopicsViewModelFactory and a TopicsSearchViewModelFactory. injectMembers resolves every provider
 * and writes each value into the activity. The Android injector is set through
 * BaseActivity_MembersInjector, so that field belongs to the base activity. The two view model
 * factory fields are set by this class's own static methods.
 */
package ui.topics;

import com.fensanix.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import ui.topics.search.TopicsSearchViewModelFactory;

@SuppressWarnings("NullableProblems")
public final class TopicsActivity_MembersInjector implements MembersInjector<TopicsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<TopicsViewModelFactory> viewModelFactoryProvider;

  private final Provider<TopicsSearchViewModelFactory> searchViewModelFactoryProvider;

  public TopicsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TopicsViewModelFactory> viewModelFactoryProvider,
      Provider<TopicsSearchViewModelFactory> searchViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
  }

  public static MembersInjector<TopicsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TopicsViewModelFactory> viewModelFactoryProvider,
      Provider<TopicsSearchViewModelFactory> searchViewModelFactoryProvider) {
    return new TopicsActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, searchViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TopicsActivity instance) {
    // Reuses the base class's static inject method instead of defining one here, and fills the
    // base activity's field before the subclass fields.
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSearchViewModelFactory(instance, searchViewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TopicsActivity instance,
      TopicsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the field directly, so it must be visible within the ui.topics package.
   */
  public static void injectSearchViewModelFactory(TopicsActivity instance,
      TopicsSearchViewModelFactory searchViewModelFactory) {
    instance.searchViewModelFactory = searchViewModelFactory;
  }
}
