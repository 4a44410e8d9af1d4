/*
 * Holds a client's details received over the socket and exposes them through the IFullClientInfo
 * interface. Only the id, name, description, widget id, phone, email, agent-entered phone and
 * email, custom data and a UserState come back from the getters. The location, session, social,
 * integration and page accessors all return null, the visit count is 0, and the capability checks
 * are false. State and custom data are the only values that the setters here change.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock;

import com.fensanix.agentapp.app.chat.clientinfo.SocialIntegration;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.server.client;

import java.util.List;

public class SocketClientInfo implements IFullClientInfo {
    int client_id;
    int widget_id;
    int client_number;
    String visitor_id;
    String client_name;
    String description;

    String phone;
    String email;

    /**
     * These are the contact details entered by an agent. getPhoneByAgent and getEmailByAgent
     * return the phone and email, but nothing in this class reads agent_client_name.
     */
    String agent_client_email;
    String agent_client_phone;
    String agent_client_name;

    public List<client.custom_data> custom_data;

    /**
     * This class reads and writes the state only through getState and setState.
     */
    private UserState state;

    @Override
    public Integer getId() {
        // The int is boxed on return, so getId never yields null. An absent id shows up as 0.
        return client_id;
    }

    @Override
    public String getName() {
        return client_name;
    }

    @Override
    public UserState getState() { return state; }

    @Override
    public String getInfo() {
        return description;
    }

    /**
     * This always returns null without reading the visitor_id field. setVisitorId below also
     * discards its argument, so the visitor id can't be changed through this class.
     */
    @Override
    public String getVisitorId() { return null; }

    @Override
    public int getWidgetId() { return widget_id; }

    /**
     * This getter and every getter from here down to getIntegration return null unconditionally,
     * so callers must handle null for each of them.
     */
    @Override
    public String getOrganization() {
        return null;
    }

    @Override
    public String getCountry_code() {
        return null;
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public String getRegion() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getCurrentPageUrl() {
        return null;
    }

    @Override
    public String getIp() {
        return null;
    }

    @Override
    public Integer getNavigatedCount() {
        return null;
    }

    @Override
    public Integer getStartupSeconds() {
        return null;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public client.session.utm getUtm() {
        return null;
    }

    @Override
    public client.session getSession() {
        return null;
    }

    @Override
    public client.social getSocial() {
        return null;
    }

    @Override
    public SocialIntegration getIntegration() {
        return null;
    }

    /**
     * This reports false whatever the email field holds, and canReceiveMessages likewise always
     * reports false.
     */
    @Override
    public boolean hasEmail() {
        return false;
    }

    @Override
    public boolean canReceiveMessages() {
        return false;
    }

    @Override
    public void setState(UserState state) { this.state = state; }

    @Override
    public void setVisitorId(String visitorId) {}

    @Override
    public int getVisitsCount() { return 0; }

    /**
     * The given list reference is stored as is, and getCustomData returns that same reference.
     * Later changes the caller makes to the list are therefore visible through this object.
     */
    @Override
    public void setCustomData(List<client.custom_data> data) { custom_data = data; }

    @Override
    public List<client.custom_data> getCustomData() { return custom_data; }

    @Override
    public String getPhone() { return phone; }

    @Override
    public String getEmail() { return email; }

    @Override
    public String getPhoneByAgent() { return agent_client_phone; }

    @Override
    public String getEmailByAgent() { return agent_client_email; }

}
