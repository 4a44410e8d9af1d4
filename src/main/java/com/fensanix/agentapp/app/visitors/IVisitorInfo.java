/*
 * Read access to one visitor record, combined with UTM, session and browse information. The only
 * mutable parts are the agent and bot id arrays and the invite time.
 */
package com.fensanix.agentapp.app.visitors;

import com.fensanix.agentapp.app.chat.drawer.IBrowseInformation;
import com.fensanix.agentapp.app.chat.drawer.ISessionInformation;
import com.fensanix.agentapp.app.chat.drawer.IUTMProvider;

public interface IVisitorInfo extends IUTMProvider, ISessionInformation, IBrowseInformation {
    /**
     * Sentinel invite-time value; being -1, it is distinguishable from any non-negative time.
     */
    long NO_INVITE = -1;

    String getId();

    String getWidget();

    String getUrl();

    String getTitle();

    String getName();

    Integer getProactiveId();

    String getCityName();

    String getCountryName();

    String getRegionName();

    String getSiteId();

    String getStatus();

    int[] getAgents();

    void setAgents(int[] agents);

    int[] getBots();

    void setBots(int[] bots);

    int getSyncId();

    int getClientId();

    String getImage();

    boolean isOpened();

    long getStartDate();

    long getUpdateDate();

    void setInviteTime(long time);

    long getInviteTime();

}
