/*
 * Dagger module for a reaction page fragment whose list items are plain Strings. Its entry
 * delegate is contributed into a set, and providePageAdapter registers every delegate in that set
 * with a SimpleAdapterDeprecated<String>. The delegate reads viewLifecycleOwner, so these bindings
 * must be resolved after the fragment's view exists.
 */
package com.fensanix.mobile.di.fragments.dialogs

import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.ReactionPageFragment
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItemDelegate
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItemViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Provider

@Module
class ReactionPageFragmentModule {

    @Provides
    @IntoSet
    fun provideEntryDelegate(
        dialog: ReactionPageFragment,
        viewModelProvider: Provider<EntryItemViewModel>
    ): AdapterDelegate<String> =
        EntryItemDelegate(dialog.viewLifecycleOwner, viewModelProvider, dialog.getDialogItemClickListener())

    /**
     * With a single contributed delegate, this adapter handles only String items rendered by the
     * entry delegate.
     */
    @Provides
    fun providePageAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<String>>
    ): SimpleAdapterDeprecated<String> =
        SimpleAdapterDeprecated<String>().apply {
            delegates.forEach { add(it) }
        }
}
