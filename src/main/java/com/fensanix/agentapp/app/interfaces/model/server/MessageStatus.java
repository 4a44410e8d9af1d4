/*
 * Holds one delivery-status entry for a message, decoded from JSON: a channel type, a widget id
 * and a status string. The constants name the status values and one channel type.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.google.gson.annotations.SerializedName;

public class MessageStatus {
    public static final String CHANNEL_TYPE_RMO = "rmo";

    public static final String STATUS_ERROR = "error";
    public static final String STATUS_SENT = "sent";
    public static final String STATUS_DELIVERED = "delivered";
    public static final String STATUS_SEEN = "seen";
    /**
     * Never sent by the server in the shown code. MessageModel.getMessageStatus returns it when no
     * usable status entry exists.
     */
    public static final String STATUS_UNKNOWN = "unknown";


    @SerializedName("channel_type")
    private String channelType;
    /**
     * A primitive, so an absent key leaves it at 0.
     */
    @SerializedName("widget_id")
    private int widgetId;
    @SerializedName("status")
    private String status;

    public MessageStatus() {
    }

    public int getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
