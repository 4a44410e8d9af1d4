/*
 * Room entity storing one version number per uid and entity name pair.
 */
package com.fensanix.canned.db.entities

import androidx.room.Entity
import com.fensanix.canned.db.Table

@Entity(tableName = Table.VERSION, primaryKeys = ["uid", "entity"])
data class DbVersion(val uid: String, val entity: String, val version: Long)
