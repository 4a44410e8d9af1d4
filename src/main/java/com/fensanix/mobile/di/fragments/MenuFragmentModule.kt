/*
 * Registers the menu screen's row delegates into a Dagger set multibinding and assembles them into
 * a MenuAdapter. Eight providers each contribute one delegate, and the adapter provider adds every
 * delegate in the resulting set to a new adapter. Header, new header, notifications and
 * receive-calls delegates share the fragment's own viewModel. Debug, license, simple and feedback
 * delegates get view model Providers instead. Most delegates observe the view lifecycle owner, but
 * the simple and feedback delegates use the fragment itself.
 */
package com.fensanix.mobile.di.fragments

import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.ui.main.menu.MenuFragment
import com.fensanix.mobile.ui.main.menu.adapter.MenuAdapter
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.main.menu.adapter.items.calls.ReceiveCallsItemDelegate
import com.fensanix.mobile.ui.main.menu.adapter.items.debug.license.LicenseItemDelegate
import com.fensanix.mobile.ui.main.menu.adapter.items.debug.license.LicenseItemViewModel
import com.fensanix.mobile.ui.main.menu.adapter.items.debug.test.DebugTestItemDelegate
import com.fensanix.mobile.ui.main.menu.adapter.items.debug.test.DebugTestItemViewModel
import com.fensanix.mobile.ui.main.menu.adapter.items.header.HeaderItemDelegate
import com.fensanix.mobile.ui.main.menu.adapter.items.newheader.NewHeaderItemDelegate
import com.fensanix.mobile.ui.main.menu.adapter.items.notifications.NotificationsItemDelegate
import com.fensanix.mobile.ui.main.menu.adapter.items.simple.SimpleItemDelegate
import com.fensanix.mobile.ui.main.menu.adapter.items.simple.SimpleItemViewModel
import com.fensanix.mobile.ui.main.menu.adapter.items.simple.feedback.FeedbackItemDelegate
import com.fensanix.mobile.ui.main.menu.adapter.items.simple.feedback.FeedbackItemViewModel
import com.fensanix.status.ui.EmojiProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
class MenuFragmentModule {

    @Provides
    @IntoSet
    fun provideHeaderItem(
        fragment: MenuFragment,
        emojiProvider: EmojiProvider
    ): AdapterDelegate<MenuItemData> {
        // Reads fragment.viewModel when the provider runs, so it must already be available before
        // the adapter is requested.
        return HeaderItemDelegate(
            lifecycleOwner = fragment.viewLifecycleOwner,
            viewModel = fragment.viewModel,
            emojiProvider = emojiProvider
        )
    }

    @Provides
    @IntoSet
    fun provideDebugItem(
        fragment: MenuFragment,
        itemViewModelProvider: Provider<DebugTestItemViewModel>
    ): AdapterDelegate<MenuItemData> {
        // Receives a Provider rather than an instance, leaving it to the delegate when to obtain
        // view models.
        return DebugTestItemDelegate(
            lifecycleOwner = fragment.viewLifecycleOwner,
            viewModelProvider = itemViewModelProvider
        )
    }

    @Provides
    @IntoSet
    fun provideNewHeaderItem(fragment: MenuFragment): AdapterDelegate<MenuItemData> {
        // Shares the fragment's viewModel with the header delegate instead of getting its own.
        return NewHeaderItemDelegate(
            lifecycleOwner = fragment.viewLifecycleOwner,
            viewModel = fragment.viewModel
        )
    }

    @Provides
    @IntoSet
    fun provideLicenseItem(
        fragment: MenuFragment,
        itemViewModelProvider: Provider<LicenseItemViewModel>
    ): AdapterDelegate<MenuItemData> {
        return LicenseItemDelegate(
            lifecycleOwner = fragment.viewLifecycleOwner,
            viewModelProvider = itemViewModelProvider
        )
    }

    @Provides
    @IntoSet
    fun provideNotificationsItem(fragment: MenuFragment): AdapterDelegate<MenuItemData> {
        return NotificationsItemDelegate(
            lifecycleOwner = fragment.viewLifecycleOwner,
            viewModel = fragment.viewModel
        )
    }

    @Provides
    @IntoSet
    fun provideSimpleItem(
        fragment: MenuFragment,
        itemViewModelProvider: Provider<SimpleItemViewModel>
    ): AdapterDelegate<MenuItemData> {
        // Here the fragment serves as both click listener and lifecycle owner, so observers follow
        // the fragment's lifecycle, which on the back stack lasts longer than its view's.
        return SimpleItemDelegate(
            itemClickListener = fragment,
            lifecycleOwner = fragment,
            viewModelProvider = itemViewModelProvider
        )
    }

    @Provides
    @IntoSet
    fun provideFeedbackItem(
        fragment: MenuFragment,
        itemViewModelProvider: Provider<FeedbackItemViewModel>
    ): AdapterDelegate<MenuItemData> {
        // Wired like the simple item: clicks go to the fragment, which must implement the listener
        // type this delegate expects.
        return FeedbackItemDelegate(
            itemClickListener = fragment,
            lifecycleOwner = fragment,
            viewModelProvider = itemViewModelProvider
        )
    }

    @Provides
    @IntoSet
    fun provideReceiveCallsItem(fragment: MenuFragment): AdapterDelegate<MenuItemData> {
        // Like the header and notifications delegates, it reads the fragment's viewModel.
        return ReceiveCallsItemDelegate(
            lifecycleOwner = fragment.viewLifecycleOwner,
            viewModel = fragment.viewModel
        )
    }

    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<MenuItemData>>
    ): MenuAdapter {
        // Unscoped, so every injection point gets a new MenuAdapter filled with all contributed
        // delegates.
        return MenuAdapter().apply {
            delegates.forEach { delegate ->
                addDelegate(delegate)
            }
        }
    }

}
