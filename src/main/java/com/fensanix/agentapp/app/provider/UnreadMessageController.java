package com.fensanix.agentapp.app.provider;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.multidevices.ReadMessage;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Unread counts summed from the per-chat counters the chat provider keeps. A chat is read when
 * this agent reads it or when another device of the agent acknowledges its messages.
 */
public class UnreadMessageController implements IUnreadMessageProvider {

    private final IChatProvider chatProvider;

    public UnreadMessageController(IChatProvider chatProvider) {
        this.chatProvider = chatProvider;
    }

    @Override
    public int getUnreadMessageInbox() {
        return count(chatProvider.getInboxChats());
    }

    @Override
    public int getUnreadMessageMy() {
        return count(chatProvider.getMyChats());
    }

    @Override
    public int getUnreadMessageTeam() {
        return count(chatProvider.getTeamChats());
    }

    @Override
    public int getUnreadMessagesForChatCount(int chatId) {
        IChatData chat = chatProvider.getChat(chatId);
        return chat == null ? 0 : chat.getUnreadCount();
    }

    @Override
    public void readMessages(IChatData chatData, int lastMessageId) {
        if (chatData != null) {
            chatData.setUnreadCount(0);
        }
    }

    /**
     * The chat's last message id when it is unread and newer than minMessageId, otherwise
     * minMessageId.
     */
    @Override
    public int getLastUnreadMessage(IChatData chatData, int minMessageId) {
        if (chatData == null || chatData.getUnreadCount() <= 0) {
            return minMessageId;
        }
        ChatMessage last = chatData.getLastMessage();
        if (last == null || last.getId() <= minMessageId) {
            return minMessageId;
        }
        return last.getId();
    }

    /**
     * Another device of this agent has read the chat.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessagesRead(ReadMessage event) {
        IChatData chat = chatProvider.getChat(event.getChat_id());
        if (chat != null && chat.getUnreadCount() != 0) {
            chat.setUnreadCount(0);
            chatProvider.notifyExternalChatChange(event.getChat_id());
        }
    }

    private static int count(List<IChatData> chats) {
        int count = 0;
        if (chats != null) {
            for (IChatData chat : chats) {
                count += chat.getUnreadCount();
            }
        }
        return count;
    }
}
