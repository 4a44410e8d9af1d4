/*
 * Binds the repository interface to its implementation as a singleton.
 */
package com.fensanix.canned.di

import com.fensanix.canned.model.CannedPhrasesRepository
import com.fensanix.canned.model.CannedPhrasesRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RepositoriesModule {

    /**
     * Dagger builds CannedPhrasesRepositoryImpl through its injectable constructor and shares one
     * instance per component.
     */
    @Binds
    @Singleton
    abstract fun provideRepository(repository: CannedPhrasesRepositoryImpl): CannedPhrasesRepository

}
