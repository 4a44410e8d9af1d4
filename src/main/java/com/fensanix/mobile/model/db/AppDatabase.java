package com.fensanix.mobile.model.db;

import androidx.room.RoomDatabase;

import com.fensanix.agentapp.app.chat.input.InputMessageDao;
import com.fensanix.agentapp.app.telephony.shared.domain.RoomPhoneDataDao;
import com.fensanix.mobile.db.dao.AccountDao;
import com.fensanix.mobile.db.dao.AgentDao;
import com.fensanix.mobile.db.dao.BotDao;
import com.fensanix.mobile.db.dao.ChatDao;
import com.fensanix.mobile.db.dao.MessageDao;
import com.fensanix.mobile.db.dao.ReactionHistoryDao;
import com.fensanix.mobile.db.dao.ResolvedChatsDao;
import com.fensanix.status.db.dao.AgentStatusDao;

/**
 * Room database behind every DAO listed here, including DAOs from the agent-app and status
 * packages; Room supplies the concrete class and the getter bodies.
 */
public abstract class AppDatabase extends RoomDatabase {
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
