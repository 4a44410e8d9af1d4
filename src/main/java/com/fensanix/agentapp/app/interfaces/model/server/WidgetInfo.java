/*
 * Describes one widget as Gson maps it from JSON, with defaults for join type and status when
 * those keys are absent.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.model.WidgetStatus;

public class WidgetInfo {

    @SerializedName("widget_id")
    Integer id;
    @SerializedName("site_url")
    String siteUrl;
    @SerializedName("joint_type")
    String jointType = JointType.NONE.getType();

    /**
     * With no annotation the JSON key must be widget_status_id, and the value defaults to the
     * status of WidgetStatus.INSTALLED.
     */
    Integer widget_status_id = WidgetStatus.INSTALLED.getStatus();
    @SerializedName("joint_alias")
    String alias;

    public Integer getId() {
        return id;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getJointType() {
        return jointType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public Integer getWidget_status_id() {
        return widget_status_id;
    }

    /**
     * Null becomes an empty string so callers need no null check, unlike the other getters.
     */
    public String getAlias() {
        return (alias == null) ? "" : alias;
    }
}
