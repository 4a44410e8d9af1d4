/*
 * Persists session information in encrypted shared preferences as an id and an expiry time under
 * two keys. A write first converts the domain model to its storage form. A read rebuilds the
 * storage form from the stored values and converts it back before passing it to the callback. A
 * read-write lock keeps reads apart from writes and clears. The callback runs on the caller's
 * thread before the method returns.
 */
package zaltafen.sdk.global.storage

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.write

import zaltafen.sdk.global.utils.Constants.SharedPref.SESSION_STORE
import zaltafen.sdk.global.utils.convertors.toSessionInformation
import zaltafen.sdk.global.utils.convertors.toSessionInformationStorage
import zaltafen.sdk.session.data.models.storage.SessionInformationStorage
import zaltafen.sdk.session.domain.models.SessionInformation
import zaltafen.sdk.session.domain.storages.StorageSessionInformation

internal class EncryptedSharedPreferencesStorage(
    context: Context,
) : StorageSessionInformation {

    /**
     * Creates the AES-256-GCM master key in the Android keystore on first use, and otherwise
     * reuses its alias.
     */
    private val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    /**
     * Key names are encrypted deterministically with AES-SIV so lookups by name still match, and
     * values are encrypted with AES-GCM.
     */
    private val sp: SharedPreferences = EncryptedSharedPreferences.create(
        SESSION_STORE,
        masterKeyAlias,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    private val prefLock = ReentrantReadWriteLock()

    override fun setSessionInformation(sessionInformation: SessionInformation) {
        val information = sessionInformation.toSessionInformationStorage()

        // apply() updates the in-memory copy at once and writes to disk in the background.
        prefLock.write {
            sp.edit().putString(
                sessionInformationID,
                information.id
            ).putLong(
                sessionInformationTime,
                information.expiresTime
            ).apply()
        }
    }

    override fun getSessionInformation(result: (SessionInformation?) -> Unit) {
        val information = prefLock.read {
            // A missing entry falls back to an empty id and 0L, and toSessionInformation decides
            // what that pair becomes.
            SessionInformationStorage(
                sp.getString(
                    sessionInformationID,
                    null
                ) ?: emptyString,
                sp.getLong(
                    sessionInformationTime,
                    emptyLong
                )
            )
        }

        // The callback is invoked after the read lock is released.
        result(information.toSessionInformation())
    }

    override fun clearSessionInformation() {
        prefLock.write {
            // Both keys are removed in one edit, so the id and the time are cleared together.
            sp.edit { remove(sessionInformationID); remove(sessionInformationTime) }
        }
    }

    companion object {
        private const val sessionInformationID = "sber_id_session_id"
        private const val sessionInformationTime = "sber_id_session_expires_at"
        private const val emptyLong = 0L
        private const val emptyString = ""
    }

}
