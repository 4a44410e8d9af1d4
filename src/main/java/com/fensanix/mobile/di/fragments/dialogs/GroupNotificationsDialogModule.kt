/*
 * Assembles a diffing adapter for GroupNotificationsDialog. A CheckableItemDelegate, bound to the
 * dialog's view lifecycle and click listener, enters a multibound set.
 * GroupNotificationsAdapterComparator is bound as the SimpleDiffComparator, and provideAdapter
 * passes that comparator to a new SimpleDiffAdapter before adding every delegate from the set.
 */
package com.fensanix.mobile.di.fragments.dialogs

import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.support.dg.adapters.SimpleDiffComparator
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItemDelegate
import com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItemViewModel
import com.fensanix.mobile.ui.dialogs.notifications.GroupNotificationsAdapterComparator
import com.fensanix.mobile.ui.dialogs.notifications.GroupNotificationsDialog
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
class GroupNotificationsDialogModule {
    @Provides
    @IntoSet
    fun provideAgentDelegate(
        dialog: GroupNotificationsDialog,
        itemViewModelProvider: Provider<CheckableItemViewModel>
    ): AdapterDelegate<DialogItemData> {
        // viewLifecycleOwner is read at provision time, so the dialog's view must already exist.
        return CheckableItemDelegate(
            dialog.viewLifecycleOwner,
            itemViewModelProvider,
            dialog.getDialogItemClickListener()
        )
    }

    @Provides
    fun provideComparator(): SimpleDiffComparator<@JvmSuppressWildcards AdapterDelegateItem<DialogItemData>> {
        return GroupNotificationsAdapterComparator()
    }

    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<DialogItemData>>,
        comparator: SimpleDiffComparator<@JvmSuppressWildcards AdapterDelegateItem<DialogItemData>>
    ): SimpleDiffAdapter<DialogItemData> {
        // The comparator is fixed at construction, and delegates are added afterwards, one per set
        // member.
        return SimpleDiffAdapter<DialogItemData>(comparator).apply { delegates.forEach { add(it) } }
    }
}
