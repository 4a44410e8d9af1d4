/*
 * Reads and writes a version number per uid and entity row in the version table.
 */
package com.fensanix.canned.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fensanix.canned.db.Table
import com.fensanix.canned.db.entities.DbVersion

@Dao
interface VersionsDao {

	/**
	 * IGNORE leaves an existing row unchanged and returns -1, so setVersion is what changes a
	 * stored version.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	suspend fun insertVersion(version: DbVersion): Long

	@Query("SELECT version FROM ${Table.VERSION} WHERE uid = :uid")
	suspend fun getVersion(uid: String): Long?

	@Query("UPDATE ${Table.VERSION} SET version = :version WHERE uid = :uid")
	suspend fun setVersion(uid: String, version: Long)

}
