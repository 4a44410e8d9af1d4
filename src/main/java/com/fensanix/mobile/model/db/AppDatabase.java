/*
 * Declares the app's Room database: the annotation lists thirteen entity tables drawn from the
 * core model, chat input, telephony and status packages, and ten abstract accessors expose the
 * DAOs. Room generates the concrete subclass and every DAO implementation, so callers get DAOs
 * from a database instance built through Room instead of constructing them.
 */
package com.fensanix.mobile.model.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.fensanix.agentapp.app.chat.input.InputMessage;
import com.fensanix.agentapp.app.chat.input.InputMessageDao;
import com.fensanix.agentapp.app.telephony.shared.domain.RoomPhoneData;
import com.fensanix.agentapp.app.telephony.shared.domain.RoomPhoneDataDao;
import com.fensanix.mobile.db.dao.AccountDao;
import com.fensanix.mobile.db.dao.AgentDao;
import com.fensanix.mobile.db.dao.BotDao;
import com.fensanix.mobile.db.dao.ChatDao;
import com.fensanix.mobile.db.dao.MessageDao;
import com.fensanix.mobile.db.dao.ReactionHistoryDao;
import com.fensanix.mobile.db.dao.ResolvedChatsDao;
import com.fensanix.mobile.db.entities.DbAccount;
import com.fensanix.mobile.db.entities.DbAgent;
import com.fensanix.mobile.db.entities.DbAttendee;
import com.fensanix.mobile.db.entities.DbBot;
import com.fensanix.mobile.db.entities.DbChat;
import com.fensanix.mobile.db.entities.DbChatAgent;
import com.fensanix.mobile.db.entities.DbMessage;
import com.fensanix.mobile.db.entities.DbReactionHistory;
import com.fensanix.mobile.db.entities.DbResolvedChat;
import com.fensanix.mobile.db.entities.converters.MessageConverters;
import com.fensanix.status.db.dao.AgentStatusDao;
import com.fensanix.status.db.entity.DbAgentStatus;
import com.fensanix.status.db.entity.DbStatus;

/**
 * Any change to these entities' tables or columns requires raising version above 10, because Room
 * checks the stored schema on open and fails if it changed under the same version; exportSchema =
 * false means no schema file is written. MessageConverters applies to every entity and DAO here.
 */
@Database(
        entities = {
                DbAccount.class,
                DbAgent.class,
                DbChat.class,
                DbChatAgent.class,
                DbAttendee.class,
                DbMessage.class,
                DbBot.class,
                DbReactionHistory.class,
                DbResolvedChat.class,
                DbStatus.class,
                DbAgentStatus.class,
                RoomPhoneData.class,
                InputMessage.class
        },
        version = 10,
        exportSchema = false
)
@TypeConverters(MessageConverters.class)
public abstract class AppDatabase extends RoomDatabase {
    // Each accessor is implemented in Room's generated class; entities such as DbChatAgent or
    // DbAttendee have no accessor of their own here.
    public abstract AgentDao agentDao();

    public abstract AccountDao accountDao();

    public abstract ChatDao chatDao();

    public abstract BotDao botDao();

    public abstract MessageDao messageDao();

    public abstract ReactionHistoryDao reactionHistoryDao();

    public abstract RoomPhoneDataDao roomPhoneDataDao();

    public abstract ResolvedChatsDao resolvedChatsDao();

    public abstract InputMessageDao inputMessageDao();

    public abstract AgentStatusDao agentStatusDao();
}
