/*
 * Registers Dagger Android injectors for the chat transfer flow: the transfer screen, its groups
 * and agents pages, and the comment screen. Each gets its own FragmentScope subcomponent with its
 * own module, so a page fragment does not share FragmentScope instances with TransferFragment.
 * Anything all of them must share has to come from the activity's component.
 */
package com.fensanix.mobile.di.activities

import com.fensanix.mobile.di.FragmentScope
import com.fensanix.mobile.di.fragments.TransferAgentsFragmentModule
import com.fensanix.mobile.di.fragments.TransferCommentFragmentModule
import com.fensanix.mobile.di.fragments.TransferFragmentModule
import com.fensanix.mobile.di.fragments.TransferGroupsFragmentModule
import com.fensanix.mobile.ui.chat.transfer.TransferFragment
import com.fensanix.mobile.ui.chat.transfer.comment.TransferCommentFragment
import com.fensanix.mobile.ui.chat.transfer.pages.agents.TransferAgentsFragment
import com.fensanix.mobile.ui.chat.transfer.pages.groups.TransferGroupsFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class TransferActivityModule {

    /**
     * The groups and agents pages are separate fragments, and each is injected on its own when
     * attached.
     */
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            TransferGroupsFragmentModule::class
        ]
    )
    abstract fun provideTransferGroupsFragment(): TransferGroupsFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            TransferAgentsFragmentModule::class
        ]
    )
    abstract fun provideTransferAgentsFragment(): TransferAgentsFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            TransferFragmentModule::class
        ]
    )
    abstract fun provideTransferFragment(): TransferFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            TransferCommentFragmentModule::class
        ]
    )
    abstract fun provideTransferCommentFragment(): TransferCommentFragment

}
