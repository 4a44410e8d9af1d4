/*
 * Holds one chat row's display data as an IChatInfo value. Two factories fill it: one from an
 * operator record with an optional chat id, the other from a chat plus its client record. Unread
 * count, email flag, last message, sender name and self flag keep their defaults until their
 * setters are called. equals compares the displayed fields, and hashCode draws on a subset of them
 * so that it stays consistent with equals.
 */
package com.fensanix.agentapp.app.main.my;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.main.IChatInfo;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.reminder.ReminderStatus;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.agentapp.app.util.JivoMessageUtils;

@SuppressWarnings("WeakerAccess")
public class ChatInfo implements IChatInfo {

    private int chatId;
    private int clientId;
    private String clientName;
    @Nullable private String info;
    @Nullable private String email;
    @Nullable private String visitorId;
    private boolean isWorkState;

    private UserState state;

    /**
     * Reminder marker for the row; it stays 0 when the client has no reminder data.
     */
    private int reminderState = 0;

    private boolean isRemoved;

    private int unreadMessagesForChatCount;

    private String avatarUrl;

    private boolean isEmail;

    @Nullable
    private ChatMessage lastMessage;

    private boolean activeCall;

    private String senderName;

    private boolean isSelf;



    @Override
    public String getVisitorId() {
        return visitorId;
    }

    @Override
    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    @Override
    public boolean isSelf() {
        return isSelf;
    }

    @Override
    public int getReminderState() {
        return reminderState;
    }

    @Override
    public void setSenderName(String name) {
        this.senderName = name;
    }

    @NonNull
    public static IChatInfo create(Integer chatId, IOperatorInfo externalClient) {
        ChatInfo me = new ChatInfo();
        // A null chat id becomes 0, so callers without a chat still get a row.
        me.chatId = chatId == null? 0 : chatId;
        me.avatarUrl = externalClient.getImage();
        me.clientId = externalClient.getId();
        me.clientName = externalClient.getName();
        me.isRemoved = false;
        me.state = externalClient.getState();
        me.info = externalClient.getInfo();
        me.email = externalClient.getEmail();
        // Here the call flag comes from the operator's own on-call status, and the row is never
        // marked removed.
        me.activeCall = externalClient.isOnCall();
        me.isWorkState = externalClient.isWorkState();
        return me;
    }

    @NonNull
    public static IChatInfo create(IChatData myChat, IFullClientInfo client) {
        ChatInfo me = new ChatInfo();
        me.chatId = myChat.getId();
        me.clientId = client.getId();
        me.clientName = client.getName();
        me.info = client.getInfo();
        me.email = client.getEmail();
        me.visitorId = client.getVisitorId();
        me.avatarUrl = client.getImage();
        // State and removal come from the chat rather than the client, and any non-null call state
        // counts as an active call.
        me.state = myChat.getState();
        me.isRemoved = myChat.isRemoved();
        ICallState callState = myChat.getCallState();
        me.activeCall = callState != null;
        me.isWorkState = client.isWorkState();
        IReminderBody body = client.getReminderData();
        if (body != null) {
            // A FIRED status maps to 2 and every other status maps to 1.
            me.reminderState = (body.getStatus() == ReminderStatus.FIRED ? 2 : 1);
        }
        return me;
    }

    @Override
    public int getChatId() {
        return chatId;
    }

    @Override
    public boolean isSameContent(IChatInfo that) {
        // Content equality is the full equals, so a change in any compared field, including the
        // last message, makes the rows differ.
        return this.equals(that);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatInfo chatInfo = (ChatInfo) o;

        if (chatId != chatInfo.chatId) return false;
        if (clientId != chatInfo.clientId) return false;
        if (isRemoved != chatInfo.isRemoved) return false;
        if (unreadMessagesForChatCount != chatInfo.unreadMessagesForChatCount) return false;
        if (isEmail != chatInfo.isEmail) return false;
        if (avatarUrl != null ? !avatarUrl.equals(chatInfo.avatarUrl) : chatInfo.avatarUrl != null)
            return false;
        if (!clientName.equals(chatInfo.clientName)) return false;
        if (state != chatInfo.state) return false;
        if (reminderState != chatInfo.reminderState) return false;
        // Both last messages go to isTheSameLastMessages even when either one is null.
        if (!JivoMessageUtils.isTheSameLastMessages(lastMessage, chatInfo.lastMessage)) return false;
        if(activeCall != chatInfo.activeCall) return false;
        if (isWorkState != chatInfo.isWorkState) return false;
        return info != null ? info.equals(chatInfo.info) : chatInfo.info == null;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public int hashCode() {
        int result = chatId;
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + clientId;
        result = 31 * result + clientName.hashCode();
        result = 31 * result + (isRemoved ? 1 : 0);
        result = 31 * result + state.hashCode();
        result = 31 * result + unreadMessagesForChatCount;
        result = 31 * result + (isEmail ? 1 : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (isWorkState ? 1 : 0);
        return result;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns the client id, not the chat id; getChatId gives the chat id.
     */
    @Override
    public int getId() {
        return clientId;
    }

    @Override
    public String getName() {
        return clientName;
    }

    @Override
    public int getUnreadMessageCount() {
        return unreadMessagesForChatCount;
    }

    @Override
    public UserState getState() {
        return state;
    }

    @Override
    public boolean isRemoved() {
        return isRemoved;
    }

    @Override
    public boolean isEmail() {
        return isEmail;
    }

    @Override
    public boolean hasActiveCall() {
        return activeCall;
    }

    @Nullable @Override
    public ChatMessage getLastMessage() {
        return lastMessage;
    }

    @Override
    public void setLastMessage(@Nullable ChatMessage message) {
        lastMessage = message;
    }

    @Override
    public void setUnreadMessageCount(int count) {
        unreadMessagesForChatCount = count;
    }

    @Override
    public void setIsEmail(boolean isEmail) {
        this.isEmail = isEmail;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    @Override
    public boolean isWorkState() {
        return isWorkState;
    }
}
