/*
 * Builds the feature's Room database and exposes its two DAOs from that single instance.
 */
package com.fensanix.canned.di

import android.content.Context
import androidx.room.Room
import com.fensanix.canned.db.CannedPhrasesDatabase
import com.fensanix.canned.db.dao.CannedPhrasesDao
import com.fensanix.canned.db.dao.VersionsDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DbModule{
    /**
     * Singleton, so both DAOs come from one database object per component. The name fixes the file
     * on disk, so renaming it starts a new, empty database.
     */
    @Singleton
    @Provides
    fun provideDatabase(context: Context): CannedPhrasesDatabase {
        return Room.databaseBuilder(
            context,
            CannedPhrasesDatabase::class.java, "jivo-db-canned-phrases"
        ).build()
    }

    /**
     * The DAO providers are unscoped, but each one returns the DAO of the single database.
     */
    @Provides
    fun provideVersionsDao(db: CannedPhrasesDatabase): VersionsDao = db.versionsDao()

    @Provides
    fun provideCannedPhrasesDao(db: CannedPhrasesDatabase): CannedPhrasesDao = db.cannedPhrasesDao()
}
