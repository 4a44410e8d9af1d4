/*
 * Mutable snapshot of what the client info view shows, filled field by field by InfoViewModel and
 * read through IInfoView. Each text value is paired with a visibility flag that the model derives
 * from whether the text is empty.
 */
package com.fensanix.agentapp.app.chat.drawer;

public class InfoView implements IInfoView {

    public String name;
    public String comment;
    public String phone;
    public String phoneByAgent;
    public String email;
    public String emailByAgent;
    public String siteUrl;
    /**
     * String resource id of the channel name, set only when the channel info is marked visible.
     */
    public int channelTypeRes;
    /**
     * isCommentVisible has no IInfoView getter, and isChannelVisible reads isChannelInfoVisible.
     */
    public boolean isPhoneVisible, isPhoneByAgentVisible, isEmailVisible, isEmailByAgentVisible, isChannelInfoVisible, isCommentVisible;


    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isPhoneVisible() {
        return isPhoneVisible;
    }

    @Override
    public boolean isPhoneByAgentVisible() {
        return isPhoneByAgentVisible;
    }

    @Override
    public boolean isEmailVisible() {
        return isEmailVisible;
    }

    @Override
    public boolean isEmailByAgentVisible() {
        return isEmailByAgentVisible;
    }

    @Override
    public boolean isChannelVisible() {
        return isChannelInfoVisible;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhoneByAgent() {
        return phoneByAgent;
    }

    @Override
    public String getEmailByAgent() {
        return emailByAgent;
    }

    /**
     * The description is stored in the comment field.
     */
    @Override
    public String getDescription() {
        return comment;
    }
}
