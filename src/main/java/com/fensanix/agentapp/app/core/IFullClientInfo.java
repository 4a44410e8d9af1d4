/*
 * One contract for a client's full record. It joins user, contact, UTM, session, browse, custom
 * data and reminder views, and adds identity, assigned agent, widget, blacklist and work state.
 * Unlike the read-only parts, it also lets callers change the visitor id, state, custom data and
 * reminder data, and remove the client from the blacklist, so holders of this type can modify the
 * client.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.chat.drawer.IBrowseInformation;
import com.fensanix.agentapp.app.chat.drawer.IContactInfo;
import com.fensanix.agentapp.app.chat.drawer.ISessionInformation;
import com.fensanix.agentapp.app.chat.drawer.IUTMProvider;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.server.client;
import com.fensanix.agentapp.app.reminder.IReminderBody;

import java.util.List;

public interface IFullClientInfo
        extends
        IUserInfo,
        IContactInfo,
        IUTMProvider,
        ISessionInformation,
        IBrowseInformation,
        ICustomDataHolder,
        IReminderHolder {

    Integer getId();

    long getAssignedAgentId();

    String getName();

    int getWidgetId();

    boolean isBlacklisted();

    void setVisitorId(final String visitorId);

    void setState(UserState state);

    void removeFromBlacklist();

    boolean isWorkState();

    client.social getSocial();

    String getImage();

    void setCustomData(List<client.custom_data> customData);

    void setReminderData(IReminderBody reminderData);
}
