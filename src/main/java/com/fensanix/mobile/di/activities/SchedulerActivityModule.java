/*
 * Declares injectors for the three scheduler fragments, each with its own module. The matching
 * SchedulerActivityModule_Provide classes hold the equivalent subcomponents and class-keyed
 * factory bindings.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.SchedulerFragmentModule;
import com.fensanix.mobile.di.fragments.TimePickerFragmentModule;
import com.fensanix.mobile.di.fragments.TimezonesFragmentModule;
import com.fensanix.mobile.ui.scheduler.SchedulerFragment;
import com.fensanix.mobile.ui.scheduler.picker.TimePickerFragment;
import com.fensanix.mobile.ui.scheduler.timezones.TimezonesFragment;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class SchedulerActivityModule {

    /**
     * These abstract methods are never called. The return type picks the fragment, and the modules
     * attribute picks what that fragment's subcomponent can bind.
     */
    @ContributesAndroidInjector(modules = SchedulerFragmentModule.class)
    abstract SchedulerFragment provideSchedulerFragment();

    @ContributesAndroidInjector(modules = TimePickerFragmentModule.class)
    abstract TimePickerFragment provideTimePickerFragment();

    @ContributesAndroidInjector(modules = TimezonesFragmentModule.class)
    abstract TimezonesFragment provideTimezonesFragment();

}
