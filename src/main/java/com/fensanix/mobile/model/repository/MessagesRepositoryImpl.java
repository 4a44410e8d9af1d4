/*
 * Keeps the latest Message for each chat id in an injected MemoryCache and exposes it as LiveData.
 * A local LongSparseArray holds outgoing agent_message objects until a state update with the same
 * private_id arrives. Writes to the cache keep the newest id, and getLastMessageFromDb reads the
 * database instead of the cache.
 */
package com.fensanix.mobile.model.repository;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.agent_message;
import com.fensanix.mobile.db.dao.MessageDao;
import com.fensanix.mobile.db.entities.DbMessage;
import com.fensanix.mobile.model.cache.MemoryCache;
import com.fensanix.mobile.model.pojo.message.Message;
import com.fensanix.mobile.model.pojo.socket.messages.MessageStateMessage;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

public class MessagesRepositoryImpl implements MessagesRepository {
    private MemoryCache<Long, Message> mLastMessagesCache;
    /**
     * Created here rather than injected, so pending messages belong to this instance only. Because
     * it is keyed by chat id, it holds at most one pending message per chat.
     */
    private LongSparseArray<agent_message> mTemporaryMessages;
    private MessageDao mMessageDao;

    @Inject
    public MessagesRepositoryImpl(MemoryCache<Long, Message> lastMessagesCache, MessageDao messageDao) {
        mLastMessagesCache = lastMessagesCache;
        mTemporaryMessages = new LongSparseArray<>();
        mMessageDao = messageDao;
    }

    @Override
    public LiveData<Message> getLastMessage(long chatId) {
        return mLastMessagesCache.get(chatId);
    }

    @Override
    public void putLastMessage(Message lastMessage) {
        Message current = mLastMessagesCache.get(lastMessage.getChatId()).getValue();
        // Equal ids also post. With a cached id of 10, incoming ids 10 and 12 are posted, but id 9
        // is dropped.
        if (current == null || current.getId() <= lastMessage.getId()) {
            mLastMessagesCache.post(lastMessage.getChatId(), lastMessage);
        }
    }

    @Override
    public void updateMessage(Message m) {
        Message current = mLastMessagesCache.get(m.getChatId()).getValue();
        if (current == null || current.getId() <= m.getId()) {
            mLastMessagesCache.post(m.getChatId(), m);
        }
    }

    @Override
    public void addTemporaryMessage(agent_message msg) {
        // A second message for the same chat overwrites the first, so only the newest one can
        // later be matched.
        mTemporaryMessages.put(msg.chat_id.longValue(), msg);
    }

    @Override
    public Message updateMessageState(MessageStateMessage msg) {
        switch (msg.getStatus()) {
            case "":
                agent_message temporaryMessage = mTemporaryMessages.get(msg.getChatId());
                // The entry is removed only when its private_id matches. On a mismatch it stays
                // waiting and the method returns null.
                if (null != temporaryMessage && temporaryMessage.private_id.equals(msg.getPrivateId())) {
                    mTemporaryMessages.remove(temporaryMessage.chat_id.longValue());
                    return Message.createFrom(temporaryMessage, msg);
                }
                break;
        }
        return null;
    }

    @Override
    public LiveData<Message> getLastMessageFromDb(long chatId) {
        // A null row from the DAO maps to a null Message instead of reaching Message.createFrom.
        return Transformations.map(mMessageDao.getChatLastMessage(chatId), (Function1<DbMessage, Message>) (message) -> {
            if (message == null){
                return null;
            } else {
                return Message.createFrom(message);
            }
        });
    }
}
