/*
 * Registers a Dagger Android injector for AssignedAgentsFragment. Its generated subcomponent is
 * annotated with FragmentScope and installs AssignedAgentsFragmentModule, so FragmentScope
 * bindings are held per injected fragment.
 */
package com.fensanix.mobile.di.activities

import com.fensanix.mobile.di.FragmentScope
import com.fensanix.mobile.di.fragments.AssignedAgentsFragmentModule
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class AssignedAgentsActivityModule {

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            AssignedAgentsFragmentModule::class
        ]
    )
    abstract fun provideAssignedAgentsFragment(): AssignedAgentsFragment

}
