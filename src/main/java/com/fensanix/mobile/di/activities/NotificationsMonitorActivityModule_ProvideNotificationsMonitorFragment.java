/*
 * Provides the NotificationsMonitorFragment injector as a subcomponent using
 * NotificationsMonitorFragmentModule. Its factory is stored under the fragment's class in the map
 * that dispatching injection searches.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.NotificationsMonitorFragmentModule;
import com.fensanix.mobile.ui.notifications.monitor.NotificationsMonitorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = NotificationsMonitorActivityModule_ProvideNotificationsMonitorFragment.NotificationsMonitorFragmentSubcomponent.class)
public abstract class NotificationsMonitorActivityModule_ProvideNotificationsMonitorFragment {
    /**
     * Blocks instantiation. The module contains only abstract bindings, which Dagger uses without
     * creating a module object.
     */
    private NotificationsMonitorActivityModule_ProvideNotificationsMonitorFragment() {}

    @Binds
    @IntoMap
    @ClassKey(NotificationsMonitorFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationsMonitorFragmentSubcomponent.Factory factory);

    @Subcomponent(modules = NotificationsMonitorFragmentModule.class)
    public interface NotificationsMonitorFragmentSubcomponent extends AndroidInjector<NotificationsMonitorFragment> {

        /**
         * create binds the fragment instance into the subcomponent graph before injecting it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotificationsMonitorFragment> {}
    }
}
