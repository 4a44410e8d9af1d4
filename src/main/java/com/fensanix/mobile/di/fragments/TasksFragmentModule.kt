/*
 * Provides the tasks screen's adapter. The task item delegate joins a set multibinding of
 * AdapterDelegate<Long>, and the adapter provider adds every delegate in that set to a new
 * TasksAdapter.
 */
package com.fensanix.mobile.di.fragments

import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.ui.tasks.TasksFragment
import com.fensanix.mobile.ui.tasks.adapter.TasksAdapter
import com.fensanix.mobile.ui.tasks.items.TaskItemDelegate
import com.fensanix.mobile.ui.tasks.items.TaskItemViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
class TasksFragmentModule {

    /**
     * Items are typed as Long values; the delegate gets view models through the Provider rather
     * than holding one.
     */
    @Provides
    @IntoSet
    fun provideTaskItemDelegate(
        fragment: TasksFragment,
        viewModelProvider: Provider<TaskItemViewModel>
    ): AdapterDelegate<Long> = TaskItemDelegate(fragment.viewLifecycleOwner, viewModelProvider)

    @Provides
    fun provideAdapter(delegates: Set<@JvmSuppressWildcards AdapterDelegate<Long>>): TasksAdapter =
        TasksAdapter().apply {
            // Unscoped, so each injection point builds its own adapter with the full delegate set.
            delegates.forEach { delegate ->
                add(delegate)
            }
        }

}
