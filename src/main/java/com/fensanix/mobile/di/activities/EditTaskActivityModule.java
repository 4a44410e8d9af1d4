/*
 * Asks Dagger, via @ContributesAndroidInjector, to build a subcomponent for EditTaskFragment using
 * EditTaskFragmentModule and register its injector factory by class.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.EditTaskFragmentModule;
import com.fensanix.mobile.ui.tasks.edit.EditTaskFragment;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
abstract class EditTaskActivityModule {
    @ContributesAndroidInjector(modules = EditTaskFragmentModule.class)
    abstract EditTaskFragment provideEditTaskFragment();
}
