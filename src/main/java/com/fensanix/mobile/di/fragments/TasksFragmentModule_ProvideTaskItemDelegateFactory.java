/*
 * Builds the task-item adapter delegate for the Dagger graph: get resolves the TasksFragment at
 * once but passes the TaskItemViewModel provider through unresolved, so the module's
 * provideTaskItemDelegate receives a source of view models rather than a single one.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.tasks.TasksFragment;
import com.fensanix.mobile.ui.tasks.items.TaskItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TasksFragmentModule_ProvideTaskItemDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final TasksFragmentModule module;

  private final Provider<TasksFragment> fragmentProvider;

  private final Provider<TaskItemViewModel> viewModelProvider;

  public TasksFragmentModule_ProvideTaskItemDelegateFactory(TasksFragmentModule module,
      Provider<TasksFragment> fragmentProvider, Provider<TaskItemViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // Only the fragment is fetched here; the view-model provider itself is forwarded, so the
    // delegate can call it later, and possibly more than once.
    return provideTaskItemDelegate(module, fragmentProvider.get(), viewModelProvider);
  }

  public static TasksFragmentModule_ProvideTaskItemDelegateFactory create(
      TasksFragmentModule module, Provider<TasksFragment> fragmentProvider,
      Provider<TaskItemViewModel> viewModelProvider) {
    return new TasksFragmentModule_ProvideTaskItemDelegateFactory(module, fragmentProvider, viewModelProvider);
  }

  public static AdapterDelegate<Long> provideTaskItemDelegate(TasksFragmentModule instance,
      TasksFragment fragment, Provider<TaskItemViewModel> viewModelProvider) {
    // checkNotNullFromProvides throws if the module returns null, so a missing delegate fails at
    // injection time instead of later inside the adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideTaskItemDelegate(fragment, viewModelProvider));
  }
}
