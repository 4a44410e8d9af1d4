/*
 * Exposes a site's widget id, public id and URL through ISiteInfo, with the values set through the
 * snake_case setters.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.fensanix.agentapp.app.interfaces.model.client.ISiteInfo;

public class SiteModel implements ISiteInfo{
    private int widget_id;
    private String public_id;
    private String site_url;

    /**
     * This returns the public id string, not the widget id, which getSiteId returns instead.
     */
    @Override
    public String getWidgetInfo() {
        return public_id;
    }

    @Override
    public int getSiteId() {
        return widget_id;
    }

    @Override
    public String getSiteUrl() {
        return site_url;
    }

    public void setWidget_id(int widget_id) {
        this.widget_id = widget_id;
    }

    public void setPublic_id(String public_id) {
        this.public_id = public_id;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    /**
     * String fields are quoted, so a null shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "SiteModel{" +
                "widget_id=" + widget_id +
                ", public_id='" + public_id + '\'' +
                ", site_url='" + site_url + '\'' +
                '}';
    }
}
