/*
 * Checks that ChatsResolvedRepositoryImpl reads resolved chats that were written through the DAO
 * of DbModule's Room database. In the first test, chat 7 is stored before the repository is built;
 * it must become resolved, chat 8 must read unresolved at once, and setChatNotResolved must clear
 * chat 7. In the second test, the state for chat 7 is taken before its row exists, and reloadCache
 * must push true into that same observed state.
 */
package com.fensanix.mobile.model.repository.chats

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fensanix.mobile.db.entities.DbResolvedChat
import com.fensanix.mobile.di.application.DbModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Resolved chats: Room (AppDatabase from DbModule) read back by the repository over its DAO. */
@RunWith(RobolectricTestRunner::class)
class ChatsResolvedRepositoryTest {

    @Test
    fun chatStoredAsResolvedIsResolvedInRepository() {
        val module = DbModule()
        val database = module.provideAppDatabase(ApplicationProvider.getApplicationContext<Application>())
        val dao = module.provideResolvedChatsDao(database)
        runBlocking { dao.insert(DbResolvedChat(7L, 3L, 1_000L)) }

        val repository = ChatsResolvedRepositoryImpl(dao)

        // first { it } suspends until a true value arrives, so the insert may be picked up
        // asynchronously; withTimeout fails the test after 5 s.
        assertTrue(runBlocking { withTimeout(5_000) { repository.chatIsResolved(7L).first { it } } })
        // Read through value with no waiting: a chat with no stored row is already false.
        assertFalse(repository.chatIsResolved(8L).value)
        repository.setChatNotResolved(7L)
        assertFalse(repository.chatIsResolved(7L).value)
    }

    @Test
    fun aReloadReachesTheChatStatesAlreadyObserved() {
        val module = DbModule()
        val database = module.provideAppDatabase(ApplicationProvider.getApplicationContext<Application>())
        val dao = module.provideResolvedChatsDao(database)
        val repository = ChatsResolvedRepositoryImpl(dao)
        // Taken before the insert, so the only way this state can turn true is for reloadCache to
        // reach states already handed out.
        val observed = repository.chatIsResolved(7L)

        runBlocking { dao.insert(DbResolvedChat(7L, 3L, 1_000L)) }
        repository.reloadCache()

        assertTrue(runBlocking { withTimeout(5_000) { observed.first { it } } })
    }
}
