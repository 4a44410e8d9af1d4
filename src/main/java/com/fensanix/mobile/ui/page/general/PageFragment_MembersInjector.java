/*
 * Injects the members of the generic PageFragment for any view model type VM that extends
 * PageViewModel. The Android injector and VM-specific view model factory belong to the general
 * fragment and are set through GeneralFragment_MembersInjector. The scheduler view model and page
 * adapter are page fields and are set by this class's own static helpers. All four providers are
 * resolved eagerly during injectMembers, so every field is a concrete object once injection
 * returns.
 */
package com.fensanix.mobile.ui.page.general;

import com.fensanix.mobile.support.viewmodel.ViewModelFactory;
import com.fensanix.mobile.ui.general.GeneralFragment_MembersInjector;
import com.fensanix.mobile.ui.page.general.adapter.PageAdapter;
import com.fensanix.mobile.ui.page.general.scheduler.SchedulerViewViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * VM only ties the view model factory's type to the fragment's type. The other three dependencies
 * are the same for every page kind.
 */
public final class PageFragment_MembersInjector<VM extends PageViewModel> implements MembersInjector<PageFragment<VM>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory<VM>> viewModelFactoryProvider;

  private final Provider<SchedulerViewViewModel> schedulerViewModelProvider;

  private final Provider<PageAdapter> adapterProvider;

  public PageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider,
      Provider<SchedulerViewViewModel> schedulerViewModelProvider,
      Provider<PageAdapter> adapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.schedulerViewModelProvider = schedulerViewModelProvider;
    this.adapterProvider = adapterProvider;
  }

  public static <VM extends PageViewModel> MembersInjector<PageFragment<VM>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<VM>> viewModelFactoryProvider,
      Provider<SchedulerViewViewModel> schedulerViewModelProvider,
      Provider<PageAdapter> adapterProvider) {
    return new PageFragment_MembersInjector<VM>(androidInjectorProvider, viewModelFactoryProvider, schedulerViewModelProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PageFragment<VM> instance) {
    // General-fragment fields are set first, then page-specific ones.
    GeneralFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Unlike the adapter provider in the notifications injector, the scheduler view model and
    // adapter are resolved here, so the fragment gets fixed instances.
    injectSchedulerViewModel(instance, schedulerViewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Public and static, in the same form as the GeneralFragment_MembersInjector helpers this class
   * calls. It writes the non-private field directly.
   */
  public static <VM extends PageViewModel> void injectSchedulerViewModel(PageFragment<VM> instance,
      SchedulerViewViewModel schedulerViewModel) {
    instance.schedulerViewModel = schedulerViewModel;
  }

  /**
   * A direct assignment, so the adapter field must be visible from this package.
   */
  public static <VM extends PageViewModel> void injectAdapter(PageFragment<VM> instance,
      PageAdapter adapter) {
    instance.adapter = adapter;
  }
}
