/*
 * Pairs a widget's info with a list of agent ids from JSON, returned as stored, so either may be
 * null if its key is missing.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WidgetsModel {

    @SerializedName("widget_info")
    WidgetInfo widgetInfo;

    List<Integer> agents;

    public List<Integer> getAgents() {
        return agents;
    }

    public WidgetInfo getWidgetInfo() {
        return widgetInfo;
    }
}
