/*
 * Socket frame with a visitor's chat, client and navigation data, read through IClientInfo and
 * ICustomDataHolder. Getters guard against a missing client_info. Startup time is aged forward
 * from when this object was created, so it keeps growing after the frame arrives.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.fensanix.agentapp.app.chat.clientinfo.SocialIntegration;
import com.fensanix.agentapp.app.core.IClientInfo;
import com.fensanix.agentapp.app.core.ICustomDataHolder;
import com.fensanix.agentapp.app.interfaces.model.server.client;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

import java.util.ArrayList;
import java.util.List;

public class update_client_info extends SocketFrame implements IClientInfo, ICustomDataHolder {

    public Integer chat_id;
    public Integer client_id;
    public client client_info;
    public Integer startup_seconds;//	number	Time passed from client has been navigated site till now. In seconds
    public String state;
    public boolean connection_lost;
    public Integer navigated_count;
    public String has_integration;

    public ArrayList<client.session.prechat_navigate> prechat_navigates;
    public String client_session_id;
    /**
     * Wall-clock time when this object is constructed, the reference point for getStartupSeconds.
     */
    public long createTimestamp = System.currentTimeMillis();

    public String getState() {
        return state;
    }

    /**
     * Nested shape for the current page, holding only url and title.
     */
    public static class client_info {
        public current_page current_page;

        public static class current_page {
            public String url;
            public String title;

            public String getUrl() {
                return url;
            }
        }

    }

    @Override
    public List<client.custom_data> getCustomData() {
        // A missing client_info gives a new empty list on each call rather than null.
        return client_info != null ? client_info.getCustomData() : new ArrayList<client.custom_data>();
    }

    @Override
    public String getCurrentPageUrl() {
        // Null when either client_info or its current_page is missing.
        return client_info != null && client_info.current_page != null ? client_info.current_page.url : null;
    }

    @Override
    public SocialIntegration getIntegration() {
        // Passes the raw has_integration string, possibly null, to
        // SocialIntegration.getIntegration.
        return SocialIntegration.getIntegration(has_integration);
    }

    @Override
    public Integer getStartupSeconds() {
        // A missing startup_seconds counts as zero.
        int prevStartupSeconds = startup_seconds == null ? 0 : startup_seconds.intValue();
        // Elapsed milliseconds are integer-divided by 1000 and then added. For example,
        // startup_seconds 30 and 5500 ms since creation give 5 + 30 = 35.
        return (int) ((System.currentTimeMillis() - createTimestamp) / 1000 + prevStartupSeconds);
    }

    @Override
    public Integer getNavigatedCount() {
        return navigated_count;
    }
}
