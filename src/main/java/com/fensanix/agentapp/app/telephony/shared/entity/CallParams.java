/*
 * Holds the values for a phone call request, all set once in the constructor with no setters:
 * site, widget and agent ids, the id of the calling phone, both numbers, an optional client id and
 * a system version string.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

public class CallParams {

    int siteId;
    int widgetId;
    private int agentId;
    private int phoneId;
    private String phoneTo;
    private String phoneFrom;
    private Integer clientId;
    private String sysVersion;

    /**
     * phoneIdFrom is stored as phoneId and read back through getFromPhoneId. clientId may be null,
     * unlike the int fields, which the getters box to Integer.
     */
    public CallParams(int siteId, int widgetId, int agentId, int phoneIdFrom, String phoneTo, String phoneFrom, Integer clientId, String sysVersion) {
        this.siteId = siteId;
        this.widgetId = widgetId;
        this.agentId = agentId;
        this.phoneId = phoneIdFrom;
        this.phoneTo = phoneTo;
        this.phoneFrom = phoneFrom;
        this.clientId = clientId;
        this.sysVersion = sysVersion;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public Integer getWidgetId() {
        return widgetId;
    }

    public Integer getAgentId() {
        return agentId;
    }

    public Integer getFromPhoneId() {
        return phoneId;
    }

    public String getPhoneTo() {
        return phoneTo;
    }

    public String getPhoneFrom() {
        return phoneFrom;
    }

    public Integer getClientId() {
        return clientId;
    }

    public String getSysVersion() {
        return sysVersion;
    }
}
