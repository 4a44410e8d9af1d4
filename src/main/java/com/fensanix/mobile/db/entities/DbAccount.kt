package com.fensanix.mobile.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An account that signed in on this device, kept for the debug sign-in history. One row per
 * login; type is the sign-in kind, e.g. "google".
 */
@Entity(tableName = "account")
data class DbAccount(
    @PrimaryKey
    val login: String,
    val password: String,
    val type: String,
    @ColumnInfo(name = "is_dev")
    val isDev: Boolean,
    @ColumnInfo(name = "dev_prefix")
    val devPrefix: String,
    /** Epoch milliseconds of the sign-in. */
    @ColumnInfo(name = "signed_at")
    val signedAt: Long
) {
    val isGoogle: Boolean
        get() = type == "google"
}
