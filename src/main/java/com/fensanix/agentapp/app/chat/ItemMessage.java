/*
 * Wraps one chat message and its sender for display in the message list. It pairs the ChatMessage
 * and IUserInfo given at construction with presentation flags (avatar, name, date, action,
 * animation), an optional self user, media data and a text size that callers set afterwards.
 * Several getters work out their answer from the message itself rather than only from stored
 * flags, so they dereference the message when called.
 */
package com.fensanix.agentapp.app.chat;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.model.IMessage;
import com.fensanix.agentapp.app.util.JivoMessageUtils;

public class ItemMessage {

    /**
     * Set through setIsSelf. isSelf() also returns true when JivoMessageUtils.isFromMe accepts the
     * message, so clearing this flag never makes the sender's own message look foreign.
     */
    private boolean isSelf;
    private boolean showAvatar;
    private boolean showDate;
    private boolean showName;
    private boolean showAction;
    private boolean animate;
    private IUserInfo selfUser;
    private IMediaData mediaData;
    private ChatMessage message;
    private IUserInfo user;
    private float textSize;

    public ItemMessage(ChatMessage message, IUserInfo user) {
        this.message = message;
        this.user = user;
    }

    /**
     * The message type overrides the stored flag: loading rows always show a date and
     * history-request rows never do. Every other type returns whatever setShowDate stored.
     */
    public boolean isShowDate() {
        if (message.getType() == IMessage.MSG_LOADING) return true;
        if (message.getType() == IMessage.MSG_REQUEST_HISTORY) return false;
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public ChatMessage getMessage() {
        return message;
    }

    public boolean isSelf() {
        return isSelf || JivoMessageUtils.isFromMe(message);
    }

    public boolean isFromAgent() {
        return JivoMessageUtils.isFromAgent(message);
    }

    public IUserInfo getUser() {
        return user;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public boolean isShowName() {
        return showName;
    }

    public void setSelfUser(IUserInfo selfUser) {
        this.selfUser = selfUser;
    }

    public IUserInfo getSelfUser() {
        return selfUser;
    }

    public void setMediaData(IMediaData mediaData) {
        this.mediaData = mediaData;
    }

    public IMediaData getMediaData() {
        return mediaData;
    }

    /**
     * Returns the value stored by setTextSize, which is zero until that is called.
     */
    public float getTextModifiedSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isShowAction() {
        return showAction;
    }

    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    public boolean isReminder() {
        return message.getType() == IMessage.MSG_REMINDER;
    }

    /**
     * True only when media exists and its type string equals "photo" exactly. A null media object
     * yields false rather than an exception.
     */
    public boolean isImage() {
        return message.getMedia() != null && "photo".equals(message.getMedia().getType());
    }

    public boolean isAnimate() {
        return animate;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }
}
