/*
 * Root Dagger graph built from five modules. Its singleton scope means the core and the other
 * @Singleton bindings exist once per component.
 */
package com.fensanix.canned.di

import com.fensanix.canned.di.fragment.CannedPhrasesFragmentComponent
import com.fensanix.canned.di.fragment.CannedPhrasesFragmentModule
import com.fensanix.canned.domain.CannedPhrasesCore
import dagger.Component
import javax.inject.Singleton

@Component(
    modules = [GlobalModule::class, NetworkModule::class, DbModule::class, RepositoriesModule::class, CoreModule::class]
)
@Singleton
interface CannedPhrasesComponent {
    @Singleton
    fun getCore(): CannedPhrasesCore
    /**
     * Each call creates a new fragment subcomponent, and that subcomponent can still reach this
     * graph's bindings.
     */
    fun getUiComponent(module: CannedPhrasesFragmentModule): CannedPhrasesFragmentComponent
}
