/*
 * Supplies a TasksAdapter to the Dagger graph by taking the current Set of Long-keyed adapter
 * delegates from its provider and handing it to the module's provideAdapter, whose result must not
 * be null.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.ui.tasks.adapter.TasksAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class TasksFragmentModule_ProvideAdapterFactory implements Factory<TasksAdapter> {
  private final TasksFragmentModule module;

  private final Provider<Set<AdapterDelegate<Long>>> delegatesProvider;

  public TasksFragmentModule_ProvideAdapterFactory(TasksFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public TasksAdapter get() {
    // Each get fetches the Set again and calls the module again, so this class keeps no adapter
    // between calls.
    return provideAdapter(module, delegatesProvider.get());
  }

  public static TasksFragmentModule_ProvideAdapterFactory create(TasksFragmentModule module,
      Provider<Set<AdapterDelegate<Long>>> delegatesProvider) {
    return new TasksFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  public static TasksAdapter provideAdapter(TasksFragmentModule instance,
      Set<AdapterDelegate<Long>> delegates) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
