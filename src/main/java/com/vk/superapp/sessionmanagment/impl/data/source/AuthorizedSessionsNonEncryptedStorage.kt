/*
 * Stores authorized sessions as a JSON string under one key of plain SharedPreferences, next to a
 * migration flag in the same preferences. Session reads run under the read side of a read-write
 * lock and changes under the write side, so removeSession's read-modify-write cannot interleave
 * with another change. The migration flag is read and written outside the lock. Failures are
 * logged and reported, and a failed read yields an empty list.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.SharedPreferences
import com.vk.log.L
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.impl.data.partStackTrace
import org.json.JSONArray
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal class AuthorizedSessionsNonEncryptedStorage(
    private val preferences: SharedPreferences,
    private val statInteractor: SessionStatInteractor
) {
    /**
     * removeSession holds the write lock while calling getAll, which takes the read lock.
     * ReentrantReadWriteLock lets the write-lock holder also take the read lock, so this does not
     * deadlock.
     */
    private val lock = ReentrantReadWriteLock()

    /**
     * Clears every key in these preferences, the migration flag included.
     */
    fun clear() = lock.write {
        preferences.edit()
            .clear()
            .apply()
    }

    fun isMigrationCompleted(): Boolean = preferences.getBoolean(MIGRATION, false)

    fun setMigrationCompleted(completed: Boolean) {
        preferences.edit()
            .putBoolean(MIGRATION, completed)
            .apply()
    }

    fun getAll(): List<Session.Authorized> = lock.read {
        try {
            val data = preferences.getString(AUTHORIZED, null)
            when (data) {
                null, "" -> emptyList()
                else -> Session.Authorized.from(JSONArray(data))
            }
        } catch (error: Throwable) {
            L.e(error, "NE_read_all")
            statInteractor.sendError(
                mapOf(
                    "action" to "NE_read_all",
                    "stacktrace" to error.partStackTrace()
                )
            )
            // There is no fallback here, so unreadable data looks the same as having no sessions.
            emptyList()
        }
    }

    fun removeSession(session: Session.Authorized) = lock.write {
        val sessions = getAll().toMutableList()
        // Only the first session with the same user id is removed. With no match, the list is
        // rewritten unchanged.
        val targetIndex = sessions.indexOfFirst { it.userData.userId == session.userData.userId }
        if (targetIndex != -1) {
            sessions.removeAt(targetIndex)
        }

        writeSessions(sessions, "remove")
    }

    fun replaceAll(sessions: List<Session.Authorized>) = lock.write {
        writeSessions(sessions, "replace_all")
    }

    fun migrate(sessions: List<Session.Authorized>) {
        replaceAll(sessions)
        setMigrationCompleted(true)
    }

    /**
     * Callers hold the write lock. commit makes the write finish before the lock is released,
     * while clear and the migration flag use apply.
     */
    private fun writeSessions(sessions: List<Session.Authorized>, operation: String) {
        try {
            val jsonSessions = Session.Authorized.toJsonArray(sessions).toString()
            preferences.edit()
                .putString(AUTHORIZED, jsonSessions)
                .commit()
        } catch (error: Throwable) {
            // operation becomes part of the reported action name, for example "remove" gives
            // "NE_remove".
            L.e(error, "NE_$operation")
            statInteractor.sendError(
                mapOf(
                    "action" to "NE_$operation",
                    "stacktrace" to error.partStackTrace()
                )
            )
        }
    }

    companion object {
        private const val AUTHORIZED = "authorized"
        private const val MIGRATION = "migration"
    }
}
