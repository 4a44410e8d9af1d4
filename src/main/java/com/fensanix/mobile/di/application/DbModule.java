/*
 * Configures the app's Room database and exposes its DAOs for injection. provideAppDatabase builds
 * one database that registers the migrations covering versions 1 through 10 plus a creation
 * callback, and each DAO provider takes that database and returns one of its DAO accessors. The
 * migrations and the callback both call createDefaultReactionHistory, so the seed rows reach new
 * and upgraded installs alike.
 */
package com.fensanix.mobile.di.application;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fensanix.mobile.db.dao.AccountDao;
import com.fensanix.mobile.db.dao.AgentDao;
import com.fensanix.mobile.db.dao.BotDao;
import com.fensanix.mobile.db.dao.ChatDao;
import com.fensanix.mobile.db.dao.MessageDao;
import com.fensanix.mobile.db.dao.ReactionHistoryDao;
import com.fensanix.mobile.db.dao.ResolvedChatsDao;
import com.fensanix.mobile.model.db.AppDatabase;
import com.fensanix.status.db.dao.AgentStatusDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DbModule {

    /**
     * Version 1 to 2 adds the account table keyed by login; the is_google and is_dev flags are
     * stored as INTEGER columns.
     */
    private final Migration migration_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `account` " +
                    "(`login` TEXT NOT NULL," +
                    "`password` TEXT NOT NULL," +
                    "`is_google` INTEGER NOT NULL," +
                    "`is_dev` INTEGER NOT NULL," +
                    "`dev_prefix` TEXT NOT NULL," +
                    "`signed_at` INTEGER NOT NULL," +
                    "PRIMARY KEY(`login`))");
        }
    };

    /**
     * Version 2 to 3 creates five tables in one step. The agent, chat and chat_agent statements
     * have no IF NOT EXISTS, so those tables must be absent at version 2, while attendee and
     * message tolerate an existing table of that name.
     */
    private final Migration migration_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `agent` " +
                    "(`id` INTEGER NOT NULL," +
                    "`name` TEXT NOT NULL," +
                    "`description` TEXT NOT NULL," +
                    "`avatar` TEXT NOT NULL," +
                    "`phone` TEXT NOT NULL," +
                    "`email` TEXT NOT NULL," +
                    "`email_verified` INTEGER NOT NULL," +
                    "`agent_state` INTEGER NOT NULL," +
                    "`work_state` INTEGER NOT NULL," +
                    "`call_state` INTEGER NOT NULL," +
                    "`is_admin` INTEGER NOT NULL," +
                    "`session_id` TEXT NOT NULL," +
                    "PRIMARY KEY(`id`))");
            // Unlike the other tables, chat declares its key inline on the id column rather than
            // in a separate PRIMARY KEY clause.
            database.execSQL("CREATE TABLE `chat` " +
                    "(`id` INTEGER PRIMARY KEY NOT NULL," +
                    "`is_group` INTEGER NOT NULL," +
                    "`is_default` INTEGER NOT NULL," +
                    "`is_main` INTEGER NOT NULL," +
                    "`owner_id` INTEGER NOT NULL," +
                    "`title` TEXT NOT NULL," +
                    "`description` TEXT NOT NULL," +
                    "`avatar` TEXT NOT NULL," +
                    "`client_id` INTEGER NOT NULL," +
                    "`latest_activity_date` INTEGER NOT NULL," +
                    "`message_id` INTEGER NOT NULL," +
                    "`unread_count` INTEGER NOT NULL)");
            // chat_agent and attendee use a composite key, so there is one row per chat and agent
            // pair; a second insert for the same pair violates the key.
            database.execSQL("CREATE TABLE `chat_agent` " +
                    "(`chat_id` INTEGER NOT NULL," +
                    "`agent_id` INTEGER NOT NULL," +
                    "PRIMARY KEY(`chat_id`, `agent_id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `attendee` " +
                    "(`chat_id` INTEGER NOT NULL," +
                    "`agent_id` INTEGER NOT NULL," +
                    "`rel` TEXT NOT NULL," +
                    "`message_id` INTEGER NOT NULL," +
                    "`by` INTEGER NOT NULL," +
                    "`comment` TEXT," +
                    "`is_assistant` INTEGER NOT NULL," +
                    "`notifications` INTEGER NOT NULL," +
                    "PRIMARY KEY(`chat_id`, `agent_id`))");
            // body, media and source are the only nullable columns in message; every other column
            // must be supplied on insert.
            database.execSQL("CREATE TABLE IF NOT EXISTS `message` " +
                    "(`id` INTEGER NOT NULL," +
                    "`chat_id` INTEGER NOT NULL," +
                    "`from_id` INTEGER NOT NULL," +
                    "`from` TEXT NOT NULL," +
                    "`created_ts` INTEGER NOT NULL," +
                    "`updated_ts` INTEGER NOT NULL," +
                    "`updated_by` INTEGER NOT NULL," +
                    "`deleted` INTEGER NOT NULL," +
                    "`type` TEXT NOT NULL," +
                    "`text` TEXT NOT NULL," +
                    "`body` TEXT," +
                    "`status` TEXT NOT NULL," +
                    "`media` TEXT," +
                    "`source` TEXT," +
                    "PRIMARY KEY(`id`))");
        }
    };

    /**
     * Version 3 to 4 creates reaction_history and then seeds it; databases first created at
     * version 4 or later never run this step, which is why the onCreate callback seeds as well.
     */
    private final Migration migration_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `reaction_history` " +
                    "(`id` TEXT NOT NULL," +
                    "`last_use_time` INTEGER NOT NULL," +
                    "`count` INTEGER NOT NULL," +
                    "PRIMARY KEY(`id`))");
            createDefaultReactionHistory(database);
        }
    };

    private final Migration migration_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given, so
            // DEFAULT 0 is required, and existing agent rows read back with deleted set to 0.
            database.execSQL("ALTER TABLE `agent` ADD COLUMN `deleted` INTEGER NOT NULL DEFAULT 0;");
        }
    };

    private final Migration migration_5_6 = new Migration(5, 6) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Version 5 to 6 adds one column to each of two tables; rows already present get 0 in
            // both.
            database.execSQL("ALTER TABLE `agent` ADD COLUMN `is_operator` INTEGER NOT NULL DEFAULT 0;");

            database.execSQL("ALTER TABLE `message` ADD COLUMN `is_group` INTEGER NOT NULL DEFAULT 0;");
        }
    };

    private final Migration migration_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Version 6 to 7 adds the bot table; its timestamp column is the camel-cased
            // createdAt, unlike the snake_case names elsewhere, so queries must use that exact
            // spelling.
            database.execSQL("CREATE TABLE IF NOT EXISTS `bot` (`id` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`description` TEXT NOT NULL, " +
                    "`avatar` TEXT NOT NULL, " +
                    "`createdAt` INTEGER NOT NULL, " +
                    "`deleted` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))");
        }
    };

    private final Migration migration_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Replaces the account table so that a text type column takes the place of is_google;
            // because the old table is dropped first and nothing is copied, no existing account
            // rows survive this upgrade.
            database.execSQL("DROP TABLE IF EXISTS `account`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `account` " +
                    "(`login` TEXT NOT NULL," +
                    "`password` TEXT NOT NULL," +
                    "`type` TEXT NOT NULL," +
                    "`is_dev` INTEGER NOT NULL," +
                    "`dev_prefix` TEXT NOT NULL," +
                    "`signed_at` INTEGER NOT NULL," +
                    "PRIMARY KEY(`login`))");
        }
    };

    private final Migration migration_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Version 8 to 9 adds status and agent_status; agent_status is keyed by agent_id
            // alone, so it holds at most one status row per agent.
            database.execSQL("CREATE TABLE IF NOT EXISTS `status` (`id` INTEGER NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`emoji` TEXT NOT NULL, " +
                    "`position` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `agent_status` (`agent_id` INTEGER NOT NULL, " +
                    "`status_id` INTEGER NOT NULL, " +
                    "`comment` TEXT NOT NULL, " +
                    "`updated` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`agent_id`))");
        }
    };

    private final Migration migration_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Version 9 to 10 adds resolved_chat, keyed by chat_id so each chat has at most one
            // resolution record.
            database.execSQL("CREATE TABLE IF NOT EXISTS `resolved_chat` (`chat_id` INTEGER NOT NULL, " +
                    "`client_id` INTEGER NOT NULL, " +
                    "`resolved_at` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`chat_id`))");
        }
    };

    /**
     * Inserts six fixed rows with last_use_time and count set to zero. These are plain INSERTs
     * without OR IGNORE, so running this against a table that already holds these ids fails on the
     * primary key; both callers invoke it straight after reaction_history is set up.
     */
    private void createDefaultReactionHistory(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("INSERT INTO `reaction_history` (`id`, `last_use_time`, `count`) VALUES ('1f600', 0, 0);");
        database.execSQL("INSERT INTO `reaction_history` (`id`, `last_use_time`, `count`) VALUES ('1f608', 0, 0);");
        database.execSQL("INSERT INTO `reaction_history` (`id`, `last_use_time`, `count`) VALUES ('1f914', 0, 0);");
        database.execSQL("INSERT INTO `reaction_history` (`id`, `last_use_time`, `count`) VALUES ('1f60d', 0, 0);");
        database.execSQL("INSERT INTO `reaction_history` (`id`, `last_use_time`, `count`) VALUES ('1f605', 0, 0);");
        database.execSQL("INSERT INTO `reaction_history` (`id`, `last_use_time`, `count`) VALUES ('1f92a', 0, 0);");
    }

    /**
     * Singleton scope makes every injection share one database object, so all the DAOs below come
     * from the same instance and see each other's writes.
     */
    @Singleton
    @Provides
    public AppDatabase provideAppDatabase(Context context) {
        // Room picks the migrations whose start and end versions link the stored version to the
        // version AppDatabase declares, then runs them in order; for example, a database at
        // version 7 runs migration_7_8, then migration_8_9, then migration_9_10.
        return Room.databaseBuilder(context, AppDatabase.class, "jivo-db")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // onCreate fires only for a database built from scratch, which skips every
                        // migration, so the reaction_history seed has to be repeated here.
                        createDefaultReactionHistory(db);
                    }
                })
                .addMigrations(migration_1_2)
                .addMigrations(migration_2_3)
                .addMigrations(migration_3_4)
                .addMigrations(migration_4_5)
                .addMigrations(migration_5_6)
                .addMigrations(migration_6_7)
                .addMigrations(migration_7_8)
                .addMigrations(migration_8_9)
                .addMigrations(migration_9_10)
                .build();
    }

    /**
     * The DAO providers carry no scope; each injection calls the accessor on the shared database
     * again.
     */
    @Provides
    public AccountDao provideAccountDao(AppDatabase db) {
        return db.accountDao();
    }

    @Provides
    public AgentDao provideAgentDao(AppDatabase db) {
        return db.agentDao();
    }

    @Provides
    public ChatDao provideChatDao(AppDatabase db) {
        return db.chatDao();
    }

    @Provides
    public MessageDao provideMessageDao(AppDatabase db) {
        return db.messageDao();
    }

    @Provides
    public ReactionHistoryDao provideReactionHistoryDao(AppDatabase db) {
        return db.reactionHistoryDao();
    }

    @Provides
    public BotDao provideBotDao(AppDatabase db) {
        return db.botDao();
    }

    @Provides
    public AgentStatusDao provideAgentStatusDao(AppDatabase db) {
        return db.agentStatusDao();
    }

    @Provides
    public ResolvedChatsDao provideResolvedChatsDao(AppDatabase db) {
        return db.resolvedChatsDao();
    }
}
