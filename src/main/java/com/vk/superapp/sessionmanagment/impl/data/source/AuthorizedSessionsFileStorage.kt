/*
 * Keeps the list of authorized sessions as a JSON array inside an encrypted file, with a
 * preferences-backed store behind it. Once the wrapper reports an error, reads come from the
 * fallback store, and writes and removals are skipped. Any failure while reading or writing the
 * file is logged and its stack trace reported. The wrapper is then flagged, so later calls take
 * the fallback path. A migration flag lives in the wrapper's meta preferences, apart from the
 * session data.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import com.vk.log.L
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.impl.data.partStackTrace
import com.vk.superapp.sessionmanagment.impl.data.encryptedfile.EncryptedFileWrapper
import org.json.JSONArray

internal class AuthorizedSessionsFileStorage(
    private val encryptedFileWrapper: EncryptedFileWrapper,
    private val statInteractor: SessionStatInteractor,
    private val fallbackStorage: AuthorizedSessionsPrefStorage,
) {
    fun clear() {
        encryptedFileWrapper.clear()
    }

    fun isMigrationCompleted(): Boolean =
        encryptedFileWrapper.getMetaPreferences().getBoolean(KEY_MIGRATION_COMPLETE, false)

    fun setMigrationCompleted(completed: Boolean) {
        encryptedFileWrapper.getMetaPreferences().edit().putBoolean(KEY_MIGRATION_COMPLETE, completed).apply()
    }

    /**
     * If the wrapper is already flagged, the fallback store's sessions are returned. A null or
     * empty file gives an empty list, not the fallback.
     */
    fun getAll(): List<Session.Authorized> {
        if (encryptedFileWrapper.hasError()) {
            L.w("EF_use_fallback_read")
            return fallbackStorage.getAll()
        }

        return try {
            when (val data = encryptedFileWrapper.readEncryptedUnsafe()) {
                null, "" -> emptyList()
                else -> Session.Authorized.from(JSONArray(data))
            }
        } catch (error: Throwable) {
            L.e(error, "EF_file_read_all")
            statInteractor.sendError(
                mapOf(
                    "action" to "EF_file_read_all",
                    "stacktrace" to error.partStackTrace()
                )
            )
            // Flagging here makes later calls see hasError() and skip the encrypted file. This
            // read is then answered by the fallback store.
            encryptedFileWrapper.markError("EF_file_read_all", error)
            fallbackStorage.getAll()
        }
    }

    fun removeSession(session: Session.Authorized) {
        if (encryptedFileWrapper.hasError()) {
            L.w("EF_use_fallback_remove")
            return
        }

        // getAll can itself flag the wrapper on a failed read. replaceAll then sees the flag and
        // writes nothing.
        val sessions = getAll().toMutableList()
        // Sessions are matched by user id and only the first match is dropped. With no match, the
        // unchanged list is still written back.
        val targetIndex = sessions.indexOfFirst { it.userData.userId == session.userData.userId }
        if (targetIndex != -1) {
            sessions.removeAt(targetIndex)
        }
        replaceAll(sessions)
    }

    /**
     * Serialises the whole list and overwrites the file. Errors are caught here, so callers never
     * get an exception.
     */
    fun replaceAll(sessions: List<Session.Authorized>) {
        if (encryptedFileWrapper.hasError()) {
            L.w("EF_use_fallback_write")
            return
        }

        try {
            val jsonSessions = Session.Authorized.toJsonArray(sessions).toString()
            encryptedFileWrapper.writeEncryptedUnsafe(jsonSessions)
        } catch (error: Throwable) {
            L.e(error, "EF_file_replace_all")
            statInteractor.sendError(
                mapOf(
                    "action" to "EF_file_replace_all",
                    "stacktrace" to error.partStackTrace()
                )
            )
            encryptedFileWrapper.markError("EF_file_replace_all", error)
        }
    }

    fun migrate(sessions: List<Session.Authorized>) {
        replaceAll(sessions)
        // The flag is set after replaceAll returns, which it does even when the write failed or
        // was skipped.
        setMigrationCompleted(true)
    }

    companion object {
        private const val KEY_MIGRATION_COMPLETE = "migration"
    }
}
