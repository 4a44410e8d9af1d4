/*
 * Carries call push data: event, token, call id, webhook URL, phone, agent and site ids, and
 * client details with avatar. The class has no constructor or setters, so its package-private
 * fields are filled by code in this package or by reflection, and the getters only read them.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import com.fensanix.agentapp.app.push.BaseJivoNotification;

public class CallPush extends BaseJivoNotification {

    String avatar_url;
    String event;
    String token;
    String visitor_id;
    String client_id;
    String client_name;
    /**
     * agent_id and site_id are ints, so they read 0 when never filled; the string fields read
     * null.
     */
    int agent_id;
    int site_id;
    String webhook_url;
    String phone;
    String call_id;

    public String getVisitorId() {
        return visitor_id;
    }

    public String getClientName() {
        return client_name;
    }

    public String getClientId() {
        return client_id;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public String getWebhook_url() {
        return webhook_url;
    }

    public String getPhone() {
        return phone;
    }

    public int getSite_id() {
        return site_id;
    }

    public String getEvent() {
        return event;
    }

    public String getCall_id() {
        return call_id;
    }

    public String getToken() {
        return token;
    }

}
