/*
 * Names the channel that a message or chat came from: widget_id is returned as the channel id, and
 * the JSON key channel_type is held in type.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class ChannelSource {
    public int getChannelId() {
        return widget_id;
    }

    public String getType() {
        return type;
    }

    int widget_id;
    @SerializedName("channel_type")
    String type;

}
