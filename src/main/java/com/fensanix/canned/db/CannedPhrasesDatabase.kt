/*
 * Declares the Room database over the canned phrase and version tables, at schema version 1 with
 * export off; Room generates both DAO accessors used to read and write them.
 */
package com.fensanix.canned.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.fensanix.canned.db.dao.CannedPhrasesDao
import com.fensanix.canned.db.dao.VersionsDao
import com.fensanix.canned.db.entities.DbCannedPhrase
import com.fensanix.canned.db.entities.DbVersion

@Database(entities = [DbCannedPhrase::class, DbVersion::class], version = 1, exportSchema = false)
abstract class CannedPhrasesDatabase : RoomDatabase() {

	abstract fun versionsDao(): VersionsDao
	abstract fun cannedPhrasesDao(): CannedPhrasesDao

}
