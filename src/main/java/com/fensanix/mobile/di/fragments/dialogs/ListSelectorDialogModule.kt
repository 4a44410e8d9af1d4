/*
 * Builds the adapter for ListSelectorDialog. A ListSelectorItemDelegate wired only to the dialog's
 * item click listener enters a multibound set, and provideAdapter adds each delegate from it to a
 * new SimpleAdapterDeprecated.
 */
package com.fensanix.mobile.di.fragments.dialogs

import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.dialogs.select.ListSelectorDialog
import com.fensanix.mobile.ui.dialogs.select.ListSelectorItemData
import com.fensanix.mobile.ui.dialogs.select.ListSelectorItemDelegate
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class ListSelectorDialogModule {
    @Provides
    @IntoSet
    fun provideOptionDelegate(
        dialog: ListSelectorDialog
    ): AdapterDelegate<ListSelectorItemData> {
        // Unlike the other dialog delegates, this one takes no lifecycle owner, so providing it
        // does not touch the dialog's view.
        return ListSelectorItemDelegate(dialog.getDialogItemClickListener())
    }

    @Provides
    fun provideAdapter(delegates: Set<@JvmSuppressWildcards AdapterDelegate<ListSelectorItemData>>): SimpleAdapterDeprecated<ListSelectorItemData> {
        return SimpleAdapterDeprecated<ListSelectorItemData>().apply { delegates.forEach { add(it) } }
    }
}
