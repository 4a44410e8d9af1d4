/*
 * Dagger module that wires the adapters for the message menu dialog as two nested lists. Option
 * and reactions delegates are contributed into a set of AdapterDelegate<DialogItemData>, which
 * provideAdapter loads into the outer adapter. Add and entry delegates go into a separate set of
 * AdapterDelegate<ReactionItemData>, which becomes the inner reactions adapter passed to
 * ReactionsItemDelegate. The option, add and entry delegates all report clicks to the same
 * listener taken from the dialog.
 */
package com.fensanix.mobile.di.fragments.dialogs

import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import com.fensanix.mobile.ui.dialogs.items.option.OptionItemDelegate
import com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewModel
import com.fensanix.mobile.ui.dialogs.items.reactions.ReactionsItemDelegate
import com.fensanix.mobile.ui.dialogs.items.reactions.ReactionsItemViewModel
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItemData
import com.fensanix.mobile.ui.dialogs.items.reactions.items.add.AddItemDelegate
import com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemDelegate
import com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewModel
import com.fensanix.mobile.ui.dialogs.menu.mesage.MessageMenuDialog

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Provider

@Module
class MessageMenuDialogModule {

    /**
     * Reading viewLifecycleOwner throws unless the dialog's view exists, so these bindings must be
     * resolved after it is created.
     */
    @Provides
    @IntoSet
    fun provideOptionDelegate(
        dialog: MessageMenuDialog,
        itemViewModelProvider: Provider<OptionItemViewModel>
    ): AdapterDelegate<DialogItemData> =
        OptionItemDelegate(dialog.viewLifecycleOwner, itemViewModelProvider, dialog.getDialogItemClickListener())

    /**
     * Only this delegate skips viewLifecycleOwner, so resolving it alone does not need the
     * dialog's view.
     */
    @Provides
    @IntoSet
    fun provideAddDelegate(
        dialog: MessageMenuDialog
    ): AdapterDelegate<ReactionItemData> =
        AddItemDelegate(dialog.getDialogItemClickListener())

    /**
     * The Provider lets the delegate request EntryItemViewModel instances as it needs them instead
     * of sharing one injected instance.
     */
    @Provides
    @IntoSet
    fun provideEntryDelegate(
        dialog: MessageMenuDialog,
        itemViewModelProvider: Provider<EntryItemViewModel>
    ): AdapterDelegate<ReactionItemData> =
        EntryItemDelegate(dialog.viewLifecycleOwner, itemViewModelProvider, dialog.getDialogItemClickListener())

    @Provides
    fun provideReactionsAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<ReactionItemData>>
    ): SimpleAdapterDeprecated<ReactionItemData> =
        SimpleAdapterDeprecated<ReactionItemData>().apply {
            delegates.forEach { add(it) }
        }

    /**
     * This delegate receives one ReactionsItemViewModel rather than a Provider, plus the inner
     * reactions adapter built above.
     */
    @Provides
    @IntoSet
    fun provideReactionsDelegate(
        dialog: MessageMenuDialog,
        viewModel: ReactionsItemViewModel,
        reactionsAdapter: SimpleAdapterDeprecated<ReactionItemData>
    ): AdapterDelegate<DialogItemData> =
        ReactionsItemDelegate(dialog.viewLifecycleOwner, viewModel, reactionsAdapter)

    /**
     * Outer adapter for the dialog's rows; it holds the option and reactions delegates.
     */
    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<DialogItemData>>
    ): SimpleAdapterDeprecated<DialogItemData> =
        SimpleAdapterDeprecated<DialogItemData>().apply {
            delegates.forEach { add(it) }
        }
}
