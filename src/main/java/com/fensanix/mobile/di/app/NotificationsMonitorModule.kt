/*
 * Collects five notification health checks into a Dagger set and hands them to a singleton
 * NotificationsMonitorImpl that is given GlobalScope. Each check is bound with @Binds @IntoSet
 * from its concrete class, so those classes must be injectable. Adding a check needs only another
 * such method in Tests.
 */
package com.fensanix.mobile.di.app

import com.fensanix.mobile.notifications.monitor.NotificationsMonitor
import com.fensanix.mobile.notifications.monitor.NotificationsMonitorImpl
import com.fensanix.mobile.notifications.monitor.NotificationsMonitorTest
import com.fensanix.mobile.notifications.monitor.tests.BatteryOptimizationTest
import com.fensanix.mobile.notifications.monitor.tests.DataSaverTest
import com.fensanix.mobile.notifications.monitor.tests.EnableChannelsTest
import com.fensanix.mobile.notifications.monitor.tests.EnableLockScreenTest
import com.fensanix.mobile.notifications.monitor.tests.EnableNotificationsTest

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope

@Module(includes = [NotificationsMonitorModule.Tests::class])
class NotificationsMonitorModule {

    @Module
    interface Tests {
        @Binds
        @IntoSet
        fun provideEnableNotificationsTest(test: EnableNotificationsTest): NotificationsMonitorTest

        @Binds
        @IntoSet
        fun provideEnableChannelsTest(test: EnableChannelsTest): NotificationsMonitorTest

        @Binds
        @IntoSet
        fun provideEnableLockScreenTest(test: EnableLockScreenTest): NotificationsMonitorTest

        @Binds
        @IntoSet
        fun provideDataSaverTest(test: DataSaverTest): NotificationsMonitorTest

        @Binds
        @IntoSet
        fun provideBatteryOptimizationTest(test: BatteryOptimizationTest): NotificationsMonitorTest
    }

    @Provides
    @Singleton
    fun provideNotificationsMonitor(tests: Set<@JvmSuppressWildcards NotificationsMonitorTest>): NotificationsMonitor =
        NotificationsMonitorImpl(tests, GlobalScope)
}
