/*
 * Push message model parsed by Gson and carried as a Serializable Intent extra to the notification
 * receivers.
 */
package com.fensanix.agentapp.app.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JivoRemoteNotification implements Serializable {

    public void setNotificationPayload(INotificationPayload notificationPayload) {
        this.notificationPayload = notificationPayload;
    }

    public void setBadges(int newVal) {
        jv_badges = newVal;
    }

    public void setTitle(String newVal) {
        title = newVal;
    }

    String title;
    /**
     * The JSON key u holds the typed payload; since the field's type is an interface, Gson can
     * build it only through a registered adapter.
     */
    @SerializedName("u")
    INotificationPayload notificationPayload;

    int pw_msg;
    /**
     * Badge count applied to the launcher icon when the notification is posted.
     */
    int jv_badges;

    public INotificationPayload getNotificationPayload() {
        return notificationPayload;
    }

    public String getTitle() {
        return title;
    }
}
