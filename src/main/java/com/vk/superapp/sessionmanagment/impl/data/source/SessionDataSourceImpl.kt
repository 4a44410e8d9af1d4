/*
 * Keeps an in-memory set of sessions that callers read at once, while all storage work runs on
 * background executors. warmUp runs on the init executor: it picks one source from the migration
 * markers and feature flags, fills the cache from it, and opens a one-shot latch. getSessions
 * blocks on that latch until the first fill. clear, removeSession and replaceAllSessions change
 * the cache right away and queue the matching storage changes through modify, so readers see a
 * change before storage does. Timing figures for the initialization are reported once the cache
 * has been filled.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import com.vk.log.L
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.impl.data.partStackTrace
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

internal class SessionDataSourceImpl(
    private val initExecutorProvider: () -> Executor,
    private val executorProvider: () -> Executor,
    private val extractor: SessionsExtractor,
    private val editor: SessionsEditor,
    private val statInteractor: SessionStatInteractor,
    private val isUseEncryptedFile: () -> Boolean,
    private val isUseNonEncryptedStorage: () -> Boolean,
    private val authorizedSessionsFileStorage: AuthorizedSessionsFileStorage,
    private val authorizedSessionsPrefStorage: AuthorizedSessionsPrefStorage,
    private val authorizedSessionsNonEncrypted: AuthorizedSessionsNonEncryptedStorage
) : SessionDataSource {

    /**
     * CopyOnWriteArraySet lets getSessions copy the set from any thread while warmUp adds to it on
     * the init thread, and sessions that are equal collapse into one entry.
     */
    private val cachedSessions = CopyOnWriteArraySet<Session>()
    /**
     * The gate starts at count 1 and drops to 0 the first time warmUp counts it down; countDown at
     * zero does nothing and the latch cannot be re-armed, so it opens only once.
     */
    private val initLatch = CountDownLatch(1)

    /**
     * Only the cache is emptied at once; the three authorized stores, the anonymous record and the
     * legacy database are wiped later in one queued task.
     */
    override fun clear() {
        cachedSessions.clear()

        modify {
            authorizedSessionsPrefStorage.clear()
            authorizedSessionsFileStorage.clear()
            authorizedSessionsNonEncrypted.clear()

            editor.clearAnonymous()
            editor.deleteDatabase()
        }
    }

    /**
     * Once the latch is open this returns a copy without waiting; before that the caller blocks
     * until warmUp opens it, and the latch is opened only there.
     */
    override fun getSessions(): List<Session> {
        if (initLatch.count == 0L) {
            return cachedSessions.toList()
        }

        try {
            initLatch.await()
        } catch (ex: Throwable) {
            L.e(ex)
            statInteractor.sendError(
                mapOf(
                    "action" to "warm_up_sessions",
                    "stacktrace" to partStackTrace(ex)
                )
            )
        }
        return cachedSessions.toList()
    }

    /**
     * The result reflects only removal from the cache; the storage removal runs later and its
     * outcome is not returned.
     */
    override fun removeSession(session: Session): Boolean {
        val removed = cachedSessions.remove(session)

        modify {
            if (session is Session.Anonymous) {
                editor.clearAnonymous()
            } else if (session is Session.Authorized) {
                // An authorized session is removed from all three stores whatever the feature
                // flags say, so none of them keeps it for a later warmUp.
                authorizedSessionsPrefStorage.removeSession(session)
                authorizedSessionsNonEncrypted.removeSession(session)
                authorizedSessionsFileStorage.removeSession(session)
            } else if (session is Session.Authenticated.Exchange) {
                // not kept in any storage
            } else if (session is Session.Authenticated.Silent) {
                // not kept in any storage
            }
        }

        return removed
    }

    /**
     * The cache takes the list as given, including session types that are never persisted; only
     * Anonymous and Authorized entries reach storage.
     */
    override fun replaceAllSessions(sessions: List<Session>) {
        cachedSessions.clear()
        cachedSessions.addAll(sessions)

        modify {
            sessions.filterIsInstance<Session.Anonymous>().forEach(editor::writeAnonymous)

            val authorizedSessions = sessions.filterIsInstance<Session.Authorized>()
            // Each authorized store is replaced with the same list whatever the flags, so
            // whichever store warmUp picks later holds this set.
            authorizedSessionsNonEncrypted.replaceAll(authorizedSessions)
            authorizedSessionsPrefStorage.replaceAll(authorizedSessions)
            authorizedSessionsFileStorage.replaceAll(authorizedSessions)
        }
    }

    /**
     * The source is chosen once per call and filled in priority order, and the latch is opened as
     * soon as some source has filled the cache, before the slower migration writes finish.
     */
    override fun warmUp() {
        val initTimes = InitTimes(startTime = System.currentTimeMillis())
        initExecutorProvider().execute {
            try {
                val useNonEncryptedStorage = isUseNonEncryptedStorage()
                val useFileStorage = isUseEncryptedFile()
                // Example: non-encrypted migrated with its flag on gives 4; that flag off but the
                // file migrated with its flag on gives 3; only prefs migrated gives 2; nothing
                // migrated gives 1, which reads the database.
                val initApproach = when {
                    authorizedSessionsNonEncrypted.isMigrationCompleted() && useNonEncryptedStorage -> 4
                    authorizedSessionsFileStorage.isMigrationCompleted() && useFileStorage -> 3
                    authorizedSessionsPrefStorage.isMigrationCompleted() -> 2
                    else -> 1
                }
                // 1. Try to migrate from db
                if (initApproach == 1) {
                    // читаем из БД
                    val sessionsFromDb = extractor.db.all()
                    cachedSessions.addAll(sessionsFromDb)

                    // Callers are released right after the database read, so they do not wait for
                    // the copies into the newer stores below.
                    initLatch.countDown()

                    initTimes.dbTime = System.currentTimeMillis() - initTimes.startTime

                    val authorizedFromDb = sessionsFromDb.filterIsInstance<Session.Authorized>()

                    // The pref store is always filled from the database; the non-encrypted and
                    // file stores are filled only when their flags are on.
                    authorizedSessionsPrefStorage.migrate(authorizedFromDb)

                    initTimes.migrationToPrefsTime = System.currentTimeMillis() - initTimes.startTime - initTimes.dbTime

                    if (useNonEncryptedStorage) {
                        authorizedSessionsNonEncrypted.migrate(authorizedFromDb)
                        initTimes.migrationToNonEncryptedTime =
                            System.currentTimeMillis() - initTimes.startTime - initTimes.migrationToPrefsTime
                    }

                    if (useFileStorage) {
                        authorizedSessionsFileStorage.migrate(authorizedFromDb)
                        initTimes.migrationToFileTime =
                            System.currentTimeMillis() - initTimes.startTime - initTimes.migrationToPrefsTime
                    }
                }

                // 2. Try to migrate from prefs (encrypted shared pref)
                if (initApproach == 2) {
                    // The list read from prefs both fills the cache and seeds the stores that are
                    // enabled but not yet migrated.
                    val authorizedFromPrefs = authorizedSessionsPrefStorage.getAll()

                    if (initLatch.count != 0L) {
                        cachedSessions.addAll(authorizedFromPrefs)
                        initLatch.countDown()
                    }

                    initTimes.encryptedPrefsTime = System.currentTimeMillis() - initTimes.startTime - initTimes.migrationToPrefsTime

                    if (useNonEncryptedStorage) {
                        authorizedSessionsNonEncrypted.migrate(authorizedFromPrefs)
                        initTimes.migrationToNonEncryptedTime =
                            System.currentTimeMillis() - initTimes.startTime - initTimes.encryptedPrefsTime
                    }

                    if (useFileStorage) {
                        authorizedSessionsFileStorage.migrate(authorizedFromPrefs)

                        initTimes.migrationToFileTime =
                            System.currentTimeMillis() - initTimes.startTime - initTimes.encryptedPrefsTime
                    }
                }

                // Approaches 3 and 4 end up here. The non-encrypted store is tried before the
                // encrypted file, and the first enabled one reached while the latch is closed
                // fills the cache; the non-encrypted store counts only when approach 4 was picked.
                if (initLatch.count != 0L && useNonEncryptedStorage && initApproach == 4) {
                    cachedSessions.addAll(authorizedSessionsNonEncrypted.getAll())

                    initLatch.countDown()

                    initTimes.nonEncryptedPrefsTime =
                        System.currentTimeMillis() - initTimes.startTime -
                                initTimes.migrationToFileTime -
                                initTimes.migrationToNonEncryptedTime
                }

                // 3. Try to read from file
                if (initLatch.count != 0L && useFileStorage) {
                    // Reached with the latch still closed when approach 3 was chosen, since
                    // approaches 1, 2 and 4 have already opened it.
                    cachedSessions.addAll(authorizedSessionsFileStorage.getAll())

                    initLatch.countDown()

                    initTimes.encryptedFileTime =
                        System.currentTimeMillis() - initTimes.startTime -
                                initTimes.migrationToFileTime -
                                initTimes.migrationToNonEncryptedTime
                }

                // 4.Try to read from encrypted prefs
                if (initLatch.count != 0L) {
                    cachedSessions.addAll(authorizedSessionsPrefStorage.getAll())

                    initLatch.countDown()

                    initTimes.encryptedPrefsTime = System.currentTimeMillis() - initTimes.startTime
                }

                // Sent after the cache is filled; phases that did not run stay at 0 in the map.
                statInteractor.sendWithCustomEventType(
                    "session_management_initialization",
                    mapOf(
                        "init_time_ms" to (System.currentTimeMillis() - initTimes.startTime).toString(),
                        "init_db_time_ms" to initTimes.dbTime.toString(),
                        "init_encrypted_prefs_time_ms" to initTimes.encryptedPrefsTime.toString(),
                        "init_encrypted_file_time_ms" to initTimes.encryptedFileTime.toString(),
                        "init_non_encrypted_prefs" to initTimes.nonEncryptedPrefsTime.toString(),
                        "init_migration_to_prefs" to initTimes.migrationToPrefsTime.toString(),
                        "init_migration_to_file_time_ms" to initTimes.migrationToFileTime.toString(),
                        "init_migration_to_non_encrypted_ms" to initTimes.migrationToNonEncryptedTime.toString(),
                    )
                )

                // The anonymous session comes from the extractor rather than from the authorized
                // stores, and it is added after the latch has opened.
                extractor.anonymous()?.let(cachedSessions::add)

                // The legacy database is deleted whichever approach ran; approach 1 has already
                // copied its authorized rows into the pref store.
                editor.deleteDatabase()

                // With a flag off, that store's marker is reset, so approach 4 or 3 is not chosen
                // again from this marker alone once the flag is back on.
                if (!useNonEncryptedStorage) {
                    authorizedSessionsNonEncrypted.setMigrationCompleted(false)
                }

                if (!useFileStorage) {
                    authorizedSessionsFileStorage.setMigrationCompleted(false)
                }
            } finally {
                // The finally block opens the latch even if a read or migration throws, so
                // getSessions cannot block forever on a failed init; the cache may then be empty
                // or partial.
                if (initLatch.count != 0L) {
                    initLatch.countDown()
                }
            }
        }
    }

    /**
     * Each change goes to the executor as its own task, and any exception from block is not caught
     * here.
     */
    private fun modify(block: () -> Unit) {
        executorProvider().execute {
            block()
        }
    }

    /**
     * Holds millisecond timings for the stats event; a field left at 0 means that phase did not
     * run.
     */
    private class InitTimes(
        var startTime: Long,
        var dbTime: Long = 0L,
        var encryptedPrefsTime: Long = 0L,
        var encryptedFileTime: Long = 0L,
        var nonEncryptedPrefsTime: Long = 0L,
        var migrationToPrefsTime: Long = 0L,
        var migrationToFileTime: Long = 0L,
        var migrationToNonEncryptedTime: Long = 0L,
    )
}
