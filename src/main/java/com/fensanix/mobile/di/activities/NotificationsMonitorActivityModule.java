/*
 * Uses @ContributesAndroidInjector so that Dagger creates a NotificationsMonitorFragment
 * subcomponent with NotificationsMonitorFragmentModule and adds its injector factory to the
 * class-keyed map.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.NotificationsMonitorFragmentModule;
import com.fensanix.mobile.ui.notifications.monitor.NotificationsMonitorFragment;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class NotificationsMonitorActivityModule {
    @ContributesAndroidInjector(modules = NotificationsMonitorFragmentModule.class)
    abstract NotificationsMonitorFragment provideNotificationsMonitorFragment();
}
