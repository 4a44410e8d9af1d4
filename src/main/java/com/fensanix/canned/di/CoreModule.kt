/*
 * Supplies the reducer and effect handler that the core is built from. Both use the settings
 * checker that comes from the global module.
 */
package com.fensanix.canned.di

import com.fensanix.canned.SettingsChecker
import com.fensanix.canned.domain.CannedPhrasesEffectHandler
import com.fensanix.canned.domain.CannedPhrasesReducer
import com.fensanix.canned.model.CannedPhrasesRepository
import dagger.Module
import dagger.Provides

@Module
class CoreModule {
    /**
     * These providers are unscoped, so each request builds a new object. The singleton core
     * requests each of them only once.
     */
    @Provides
    fun provideReducer(settingsChecker: SettingsChecker): CannedPhrasesReducer {
        return CannedPhrasesReducer(settingsChecker)
    }

    @Provides
    fun provideEffectHandler(repository: CannedPhrasesRepository, settingsChecker: SettingsChecker): CannedPhrasesEffectHandler {
        return CannedPhrasesEffectHandler(repository, settingsChecker)
    }
}
