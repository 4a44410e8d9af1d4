/*
 * Wires the notifications monitor list. Two delegate classes are bound into a set through the
 * nested ItemDelegates module. The outer module builds a SimpleAdapter that registers every
 * delegate in that set. With @Binds, Dagger must be able to construct both delegate classes
 * itself.
 */
package com.fensanix.mobile.di.fragments

import androidx.lifecycle.LifecycleOwner
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter
import com.fensanix.mobile.ui.notifications.monitor.NotificationsMonitorFragment
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItemInfo
import com.fensanix.mobile.ui.notifications.monitor.items.description.DescriptionItemDelegate
import com.fensanix.mobile.ui.notifications.monitor.items.simple.SimpleItemDelegate
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The includes entry pulls the nested bindings into any component that installs this module, so
 * the delegate set is filled without listing ItemDelegates separately.
 */
@Module(includes = [NotificationsMonitorFragmentModule.ItemDelegates::class])
class NotificationsMonitorFragmentModule {

    /**
     * Resolves LifecycleOwner to the view lifecycle, valid only while the fragment's view exists.
     */
    @Provides
    fun provideLifecycleOwner(fragment: NotificationsMonitorFragment): LifecycleOwner =
        fragment.viewLifecycleOwner

    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<NotificationsMonitorItemInfo>>
    ): SimpleAdapter<NotificationsMonitorItemInfo> =
        SimpleAdapter<NotificationsMonitorItemInfo>().apply {
            // plusAssign registers each delegate from the set; a new adapter is built per
            // injection.
            delegates.forEach { delegate ->
                plusAssign(delegate)
            }
        }

    @Module
    interface ItemDelegates {

        @Binds
        @IntoSet
        fun provideDescriptionItemDelegate(
            delegate: DescriptionItemDelegate
        ): AdapterDelegate<NotificationsMonitorItemInfo>

        @Binds
        @IntoSet
        fun provideSimpleItemDelegate(
            delegate: SimpleItemDelegate
        ): AdapterDelegate<NotificationsMonitorItemInfo>

    }

}
