/*
 * Registers Dagger Android injectors for the profile screens (edit, activate, delete account,
 * change password, channels), the agent info fragment and two dialogs. Each abstract method makes
 * Dagger generate a subcomponent annotated with FragmentScope that installs only the listed
 * module. Each injected fragment or dialog therefore gets its own instance of that subcomponent.
 * The activity component that installs this module must be the fragment's injection parent for
 * these injectors to be found.
 */
package com.fensanix.mobile.di.activities

import com.fensanix.mobile.di.FragmentScope
import com.fensanix.mobile.di.fragments.ActivateAccountFragmentModule
import com.fensanix.mobile.di.fragments.ChangePasswordFragmentModule
import com.fensanix.mobile.di.fragments.ChannelsFragmentModule
import com.fensanix.mobile.di.fragments.DeleteAccountFragmentModule
import com.fensanix.mobile.di.fragments.ProfileEditFragmentModule
import com.fensanix.mobile.di.fragments.chat.AgentInfoFragmentModule
import com.fensanix.mobile.di.fragments.dialogs.AvatarMenuDialogModule
import com.fensanix.mobile.di.fragments.dialogs.InformationDialogModule
import com.fensanix.mobile.ui.chat.agent.AgentInfoFragment
import com.fensanix.mobile.ui.dialogs.information.InformationDialog
import com.fensanix.mobile.ui.dialogs.menu.avatar.AvatarMenuDialog
import com.fensanix.mobile.ui.profile.activate.ActivateAccountFragment
import com.fensanix.mobile.ui.profile.channels.ChannelsFragment
import com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment
import com.fensanix.mobile.ui.profile.edit.ProfileEditFragment
import com.fensanix.mobile.ui.profile.password.ChangePasswordFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ProfileActivityModule {

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            ProfileEditFragmentModule::class
        ]
    )
    abstract fun provideProfileEditFragment(): ProfileEditFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            ActivateAccountFragmentModule::class
        ]
    )
    abstract fun provideActivateAccountFragment(): ActivateAccountFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            DeleteAccountFragmentModule::class
        ]
    )
    abstract fun provideDeleteAccountFragment(): DeleteAccountFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            ChangePasswordFragmentModule::class
        ]
    )
    abstract fun provideChangePasswordFragment(): ChangePasswordFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            ChannelsFragmentModule::class
        ]
    )
    abstract fun provideChannelsFragment(): ChannelsFragment

    /**
     * AgentInfoFragment lives in the chat UI package. Registering it here lets its injection
     * resolve when it is attached to an activity whose component installs this module.
     */
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            AgentInfoFragmentModule::class
        ]
    )
    abstract fun provideAgentInfoFragment(): AgentInfoFragment

    /**
     * Dialogs are injected the same way as fragments, each through its own FragmentScope
     * subcomponent with its dialog module.
     */
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            AvatarMenuDialogModule::class
        ]
    )
    abstract fun provideAvatarMenuDialog(): AvatarMenuDialog

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            InformationDialogModule::class
        ]
    )
    abstract fun provideInformationDialog(): InformationDialog

}
