/*
 * Builds the adapter for AttachMenuDialog. An OptionItemDelegate bound to the dialog's view
 * lifecycle and click listener enters a multibound set, and provideAdapter registers each delegate
 * in that set on a new SimpleAdapterDeprecated.
 */
package com.fensanix.mobile.di.fragments.dialogs

import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import com.fensanix.mobile.ui.dialogs.items.option.OptionItemDelegate
import com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewModel
import com.fensanix.mobile.ui.dialogs.menu.attach.AttachMenuDialog
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
class AttachMenuDialogModule {
    @Provides
    @IntoSet
    fun provideOptionDelegate(
        dialog: AttachMenuDialog,
        itemViewModelProvider: Provider<OptionItemViewModel>
    ): AdapterDelegate<DialogItemData> {
        // viewLifecycleOwner is read when this is provided, so the dialog's view must exist first.
        // The Provider yields OptionItemViewModel instances on demand.
        return OptionItemDelegate(dialog.viewLifecycleOwner, itemViewModelProvider, dialog.getDialogItemClickListener())
    }

    @Provides
    fun provideAdapter(delegates: Set<@JvmSuppressWildcards AdapterDelegate<DialogItemData>>): SimpleAdapterDeprecated<DialogItemData> {
        // A fresh adapter is made on each call and filled from the whole set.
        return SimpleAdapterDeprecated<DialogItemData>().apply { delegates.forEach { add(it) } }
    }
}
