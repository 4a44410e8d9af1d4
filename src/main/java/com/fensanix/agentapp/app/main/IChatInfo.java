/*
 * Describes one chat entry: its ids, last message and sender, contact details, unread count, and
 * call and reminder flags. Setters exist only for the last message, sender name, unread count and
 * the email and self flags, so other fields can only be read.
 */
package com.fensanix.agentapp.app.main;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;

public interface IChatInfo {

    /**
     * Code values for getReminderState.
     */
    int NO_REMINDER = 0;
    int REMINDER_PRESENT = 1;
    int REMINDER_FIRED = 2;

    /**
     * Two separate integer ids are exposed, getChatId and getId, and this interface does not tie
     * one to the other.
     */
    int getChatId();

    ChatMessage getLastMessage();

    boolean isSelf();

    String getSenderName();

    UserState getState();

    boolean isEmail();

    int getUnreadMessageCount();

    int getId();

    String getName();

    String getInfo();

    String getAvatarUrl();

    String getEmail();

    boolean hasActiveCall();

    int getReminderState();

    String getVisitorId();

    void setLastMessage(ChatMessage lastMessage);

    void setSenderName(String senderName);

    void setUnreadMessageCount(int value);

    boolean isWorkState();

    void setIsEmail(boolean isEmail);

    void setIsSelf(boolean isSelf);

    boolean isSameContent(IChatInfo chatInfo);

    /**
     *
     * @return true if the chat was deleted
     */
    boolean isRemoved();

}
