/*
 * Holds the values for a widget call request, set once in the constructor with no setters: site,
 * widget and agent ids, an optional client id and a system version string.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

public class CallWidgetParams {

    int siteId;
    int widgetId;
    private int agentId;
    private Integer clientId;
    private String sysVersion;

    /**
     * clientId may be null; the int ids are boxed to Integer by the getters.
     */
    public CallWidgetParams(int siteId, int widgetId, int agentId, Integer clientId, String sysVersion) {
        this.siteId = siteId;
        this.widgetId = widgetId;
        this.agentId = agentId;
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

    public Integer getClientId() {
        return clientId;
    }

    public String getSysVersion() {
        return sysVersion;
    }
}
