package com.fensanix.mobile.di.application

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.fensanix.mobile.db.entities.DbAccount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The database of the first version (the agent-app tables, no account table) is brought to the current one by the given migrations. */
@RunWith(RobolectricTestRunner::class)
class DbMigrationTest {

    @Test
    fun versionOneDatabaseMigratesToTheCurrentSchemaKeepingItsRows() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        context.deleteDatabase("jivo-db")
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("jivo-db").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE `input_message` (`chat_id` INTEGER NOT NULL, `message` TEXT, `time_usage` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))")
            db.execSQL("CREATE TABLE `phone_data` (`site_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `user_id`))")
            db.execSQL("INSERT INTO `input_message` VALUES (?, ?, ?)", arrayOf<Any>(1001, "draft text", 5L))
            db.version = 1
        }

        // Room runs migrations 1 to 10 and checks the result against the entities while opening.
        val database = DbModule().provideAppDatabase(context)
        val sqlite = database.openHelper.writableDatabase
        assertEquals(10, sqlite.version)

        val draft = java.util.concurrent.Executors.newSingleThreadExecutor().submit<String> { database.inputMessageDao().findInputMessage(1001).message }
        assertEquals("draft text", draft.get())
        // Migration 3 to 4 seeds the six reactions offered first.
        sqlite.query("SELECT COUNT(*) FROM reaction_history").use { it.moveToFirst(); assertEquals(6, it.getInt(0)) }
        // Migration 7 to 8 gave the account its sign-in type.
        runBlocking { database.accountDao().insert(DbAccount("anna@demo.test", "Passw0rd!", "google", false, "", 1L)) }
        sqlite.query("SELECT type FROM account").use { it.moveToFirst(); assertEquals("google", it.getString(0)) }
        database.close()
    }
}
