package com.fensanix.canned.db

import androidx.room.RoomDatabase
import com.fensanix.canned.db.dao.CannedPhrasesDao
import com.fensanix.canned.db.dao.VersionsDao

/**
 * Room database exposing the version and canned phrase DAOs.
 */
internal abstract class CannedPhrasesDatabase : RoomDatabase() {

	abstract fun versionsDao(): VersionsDao
	abstract fun cannedPhrasesDao(): CannedPhrasesDao

}
