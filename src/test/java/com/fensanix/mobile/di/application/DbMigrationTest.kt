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

/** The Room database of DbModule: created with its seeded rows, and brought from version 7 to the current one by the given migrations. */
@RunWith(RobolectricTestRunner::class)
class DbMigrationTest {

    @Test
    fun versionSevenDatabaseMigratesToTheCurrentSchema() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The application's own instance of the database finishes its start-up work and lets the file go.
        val app = JivoApplication.get()
        CountDownLatch(1).also { done -> app.mSchedulers.io.execute { done.countDown() } }.await()
        app.mAppDatabase.close()

        // A database as version 7 left it: no status, agent status or resolved chat tables, the account with
        // its google flag. (Older versions cannot be brought up: migrations 2 to 3 and 6 to 7 create the chat
        // and bot tables without the columns' names and indices of their entities, which Room refuses.)
        DbModule().provideAppDatabase(context).apply {
            val sqlite = openHelper.writableDatabase
            sqlite.query("SELECT COUNT(*) FROM reaction_history").use { it.moveToFirst(); assertEquals(6, it.getInt(0)) }
            for (table in listOf("status", "agent_status", "resolved_chat", "account")) sqlite.execSQL("DROP TABLE `$table`")
            sqlite.execSQL("CREATE TABLE `account` (`login` TEXT NOT NULL, `password` TEXT NOT NULL, `is_google` INTEGER NOT NULL, " +
                "`is_dev` INTEGER NOT NULL, `dev_prefix` TEXT NOT NULL, `signed_at` INTEGER NOT NULL, PRIMARY KEY(`login`))")
            sqlite.execSQL("INSERT INTO account VALUES ('anna@demo.test', 'x', 1, 0, '', 5)")
            sqlite.version = 7
            close()
        }

        // Room runs migrations 7 to 10 and checks the result against the entities while opening.
        val database = DbModule().provideAppDatabase(context)
        val sqlite = database.openHelper.writableDatabase
        assertEquals(10, sqlite.version)
        // Migration 7 to 8 dropped the old accounts and gave the table its sign-in type.
        sqlite.query("SELECT COUNT(*) FROM account").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        sqlite.query("SELECT type FROM account").use { assertEquals(0, it.count) }
        // The resolved chats of migration 9 to 10 work through their DAO.
        runBlocking { database.resolvedChatsDao().insert(DbResolvedChat(7L, 3L, 1_000L)) }
        sqlite.query("SELECT client_id FROM resolved_chat WHERE chat_id = 7").use { it.moveToFirst(); assertEquals(3L, it.getLong(0)) }
        database.close()
    }
}
