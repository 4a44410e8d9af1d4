/*
 * Registers a Dagger Android injector for AgentStatusFragment, building its subcomponent from
 * AgentStatusFragmentModule. The subcomponent carries no scope annotation.
 */
package com.fensanix.mobile.di.activities

import com.fensanix.mobile.di.fragments.AgentStatusFragmentModule
import com.fensanix.status.ui.AgentStatusFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class AgentStatusActivityModule {

    @ContributesAndroidInjector(
        modules = [
            AgentStatusFragmentModule::class
        ]
    )
    abstract fun provideAgentStatusFragment(): AgentStatusFragment

}
