/*
 * Declares the injector for TasksFragment, built with TasksFragmentModule; only the return type
 * decides which fragment it serves.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.TasksFragmentModule;
import com.fensanix.mobile.ui.tasks.TasksFragment;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class TasksActivityModule {

    @ContributesAndroidInjector(modules = TasksFragmentModule.class)
    abstract TasksFragment provideReminderFragment();

}
