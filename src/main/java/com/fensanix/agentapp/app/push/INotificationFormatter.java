/*
 * Contract for handling one notification type: formatting a push into a view, creating its
 * channels, and telling whether it owns a key and which channel id that key maps to.
 */
package com.fensanix.agentapp.app.push;

import android.app.NotificationManager;
import android.content.Context;

public interface INotificationFormatter
{
    int VERSION = 8;

    NotificationAdapter.INotificationView formatNotification(Context context, JivoRemoteNotification notification);

    String getChannelKey(String forKey);

    void prepareChannels(Context context, NotificationManager notificationManager);

    boolean isHasChannelKey(String forKey);
}
