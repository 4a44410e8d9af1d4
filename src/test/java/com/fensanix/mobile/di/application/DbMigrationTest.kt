package com.fensanix.mobile.di.application

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.db.entities.DbResolvedChat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch

/** The Room database of DbModule: created with its seeded rows, and brought from version 9 to the current one by the given migration. */
@RunWith(RobolectricTestRunner::class)
class DbMigrationTest {

    @Test
    fun versionNineDatabaseMigratesToTheCurrentSchema() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The application's own instance of the database finishes its start-up work and lets the file go.
        val app = JivoApplication.get()
        CountDownLatch(1).also { done -> app.mSchedulers.io.execute { done.countDown() } }.await()
        app.mAppDatabase.close()

        // A database as version 9 left it: no resolved chats yet. (Older versions cannot be brought up: migrations
        // 2 to 3, 6 to 7 and 8 to 9 create the chat, bot and agent status tables with other column names or
        // without the indices of their entities, which Room refuses while opening.)
        DbModule().provideAppDatabase(context).apply {
            val sqlite = openHelper.writableDatabase
            sqlite.query("SELECT COUNT(*) FROM reaction_history").use { it.moveToFirst(); assertEquals(6, it.getInt(0)) }
            sqlite.execSQL("DROP TABLE `resolved_chat`")
            sqlite.version = 9
            close()
        }

        // Room runs migration 9 to 10 and checks the result against the entities while opening.
        val database = DbModule().provideAppDatabase(context)
        val sqlite = database.openHelper.writableDatabase
        assertEquals(10, sqlite.version)
        // The resolved chats of migration 9 to 10 work through their DAO.
        runBlocking { database.resolvedChatsDao().insert(DbResolvedChat(7L, 3L, 1_000L)) }
        sqlite.query("SELECT client_id FROM resolved_chat WHERE chat_id = 7").use { it.moveToFirst(); assertEquals(3L, it.getLong(0)) }
        database.close()
    }
}
